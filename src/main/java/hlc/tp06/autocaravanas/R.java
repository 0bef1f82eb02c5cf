package hlc.tp06.autocaravanas;

/** Application-specific resources for autocaravanas. */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int rojo_pendiente = 0x7f0502fa;
        public static int verde_pagado = 0x7f050307;
        public static int white = 0x7f050308;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_add = 0x7f070087;
        public static int ic_exit = 0x7f070091;
        public static int ic_launcher_background = 0x7f070093;
        public static int ic_launcher_foreground = 0x7f070094;
        public static int ic_search = 0x7f07009c;
        public static int ic_van = 0x7f07009e;
        public static int ic_van2 = 0x7f07009f;
        public static int ic_van3 = 0x7f0700a0;
        public static int ic_welcome = 0x7f0700a1;
        public static int ic_ws = 0x7f0700a2;
        public static int img_blue = 0x7f0700a3;
        public static int img_entrada = 0x7f0700a4;
        public static int img_front = 0x7f0700a5;
        public static int img_in = 0x7f0700a6;
        public static int img_intro = 0x7f0700a7;
        public static int img_road = 0x7f0700a8;
        public static int img_van = 0x7f0700a9;
        public static int paisaje = 0x7f0700f3;
    }

    public static final class id {
        private id() {}

        public static int backgroundImage = 0x7f080059;
        public static int btnBuscar = 0x7f080066;
        public static int btnConfirmar = 0x7f080067;
        public static int btnMisReservas = 0x7f080068;
        public static int btnVerAutocaravanas = 0x7f080069;
        public static int btnWhatsapp = 0x7f08006a;
        public static int confirmPassword = 0x7f080083;
        public static int darkOverlay = 0x7f080093;
        public static int editDuracion = 0x7f0800b6;
        public static int editFechaFin = 0x7f0800b7;
        public static int editFechaInicio = 0x7f0800b8;
        public static int editPrecio = 0x7f0800b9;
        public static int editTextFechaFin = 0x7f0800ba;
        public static int editTextFechaInicio = 0x7f0800bb;
        public static int editTotal = 0x7f0800bc;
        public static int email = 0x7f0800c0;
        public static int fabNuevaReserva = 0x7f0800ca;
        public static int linearLayout3 = 0x7f080104;
        public static int loginBtn = 0x7f080107;
        public static int logoImage = 0x7f080108;
        public static int main = 0x7f08010a;
        public static int menu_exit = 0x7f080124;
        public static int nombre = 0x7f080153;
        public static int password = 0x7f080174;
        public static int recyclerViewCaravanas = 0x7f080183;
        public static int recyclerViewReservas = 0x7f080184;
        public static int redirText = 0x7f080185;
        public static int register = 0x7f080186;
        public static int registerBtn = 0x7f080187;
        public static int textBienvenida = 0x7f0801df;
        public static int textDescripcion = 0x7f0801e0;
        public static int textDuracion = 0x7f0801e1;
        public static int textFechaFin = 0x7f0801e3;
        public static int textFechaInicio = 0x7f0801e4;
        public static int textModelo = 0x7f0801e5;
        public static int textPlazas = 0x7f0801e6;
        public static int textPrecio = 0x7f0801e7;
        public static int textPrecioDia = 0x7f0801e8;
        public static int textPrecioTotal = 0x7f0801e9;
        public static int textView = 0x7f0801ee;
        public static int textView2 = 0x7f0801ef;
        public static int textView3 = 0x7f0801f0;
        public static int textView4 = 0x7f0801f1;
        public static int textViewUpdate = 0x7f0801f2;
        public static int toolbar = 0x7f080201;
        public static int tvEstadoPago = 0x7f080210;
        public static int tvFechas = 0x7f080211;
        public static int tvModelo = 0x7f080212;
        public static int tvPrecio = 0x7f080213;
        public static int tvTotal = 0x7f080214;
        public static int wecltextView = 0x7f080225;
    }

    public static final class layout {
        private layout() {}

        public static int activity_autocaravanas = 0x7f0b001c;
        public static int activity_dash_board = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int activity_nueva_reserva = 0x7f0b001f;
        public static int activity_register = 0x7f0b0020;
        public static int activity_reservas = 0x7f0b0021;
        public static int item_autocaravana = 0x7f0b0034;
        public static int item_reserva = 0x7f0b0035;
    }

    public static final class menu {
        private menu() {}

        public static int menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
        public static int ic_van2 = 0x7f0e0002;
        public static int paisaje = 0x7f0e0003;
    }

    public static final class string {
        private string() {}

        public static int Hintinicio = 0x7f100000;
        public static int app_name = 0x7f10001d;
        public static int autocaravanas_disponibles = 0x7f10001f;
        public static int buscar = 0x7f100026;
        public static int hintfin = 0x7f100038;
        public static int salir = 0x7f1000a4;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_AutoCaravanas = 0x7f110059;
        public static int Theme_AutoCaravanas = 0x7f110222;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }
}
