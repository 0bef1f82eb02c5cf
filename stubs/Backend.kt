// Stand-in for the app's REST backend (the server at Constants.BASE_URL, which can't be had here):
// a small HTTP JSON server on 127.0.0.1 that keeps users, tokens and bookings in memory and reads
// its catalogue of motorhomes from autocaravanas.json beside this file. It follows the contract that
// the app's ApiService calls; its port is the system property backend.port (8000 when run alone).
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

class Backend(port: Int, catalogo: File = File("stubs/autocaravanas.json")) {
    private class Usuario(val id: Int, val nombre: String, val email: String, val password: String)
    private class Reserva(val id: Int, val idUsuario: Int) {
        var idAutocaravana = 0
        lateinit var inicio: LocalDate
        lateinit var fin: LocalDate
    }
    private class Fallo(val status: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val autocaravanas = gson.fromJson(catalogo.readText(), JsonArray::class.java).map { it.asJsonObject }
    private val usuarios = mutableListOf<Usuario>()
    private val tokens = mutableMapOf<String, Usuario>()
    private val reservas = mutableListOf<Reserva>()
    private var ultimaReserva = 0

    // One dispatcher thread serves every request, so the lists above need no locking.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { responder(it) }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun responder(exchange: HttpExchange) {
        val (status, respuesta) = try {
            atender(exchange)
        } catch (f: Fallo) {
            f.status to mapOf("message" to f.message)
        } catch (e: RuntimeException) {
            // A body or a date that can't be read.
            422 to mapOf("message" to "Datos no validos: ${e.message}")
        }
        val bytes = gson.toJson(respuesta).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun atender(exchange: HttpExchange): Pair<Int, Any> {
        val metodo = exchange.requestMethod
        val ruta = exchange.requestURI.path.trim('/')
        val cuerpo by lazy { gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) }
        if (metodo == "POST" && ruta == "register") return 201 to registrar(cuerpo)
        if (metodo == "POST" && ruta == "login") return 200 to login(cuerpo)

        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val usuario = tokens[token] ?: throw Fallo(401, "No autenticado")
        val partes = ruta.split("/")
        return when {
            metodo == "GET" && ruta == "autocaravanas/disponibles" -> {
                val query = (exchange.requestURI.rawQuery ?: "").split("&").associate {
                    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
                val (inicio, fin) = rango(query["fecha_inicio"], query["fecha_fin"])
                200 to autocaravanas.filter { auto ->
                    auto["disponible"].asInt == 1 && reservas.none { it.idAutocaravana == auto["id"].asInt && it.inicio < fin && inicio < it.fin }
                }
            }
            metodo == "GET" && ruta == "reservas" -> 200 to reservas.filter { it.idUsuario == usuario.id }.map(::json)
            metodo == "POST" && ruta == "reservas" -> 201 to json(guardar(usuario, null, cuerpo))
            partes.size == 2 && partes[0] == "reservas" && metodo in setOf("PUT", "DELETE") -> {
                val reserva = reservas.find { it.id == partes[1].toIntOrNull() && it.idUsuario == usuario.id }
                    ?: throw Fallo(404, "Reserva no encontrada")
                if (metodo == "PUT") {
                    200 to json(guardar(usuario, reserva, cuerpo))
                } else {
                    reservas.remove(reserva)
                    200 to mapOf("message" to "Reserva cancelada")
                }
            }
            else -> throw Fallo(404, "Ruta no encontrada")
        }
    }

    private fun registrar(cuerpo: JsonObject): Map<String, Any> {
        val campos = listOf("nombre", "email", "password", "password_confirmation").map { cuerpo[it]?.asString.orEmpty() }
        val (nombre, email, password, confirmacion) = campos
        when {
            campos.any { it.isBlank() } -> throw Fallo(422, "Todos los campos son obligatorios")
            password != confirmacion -> throw Fallo(422, "Las contraseñas no coinciden")
            usuarios.any { it.email == email } -> throw Fallo(422, "El correo ya existe")
        }
        val usuario = Usuario(usuarios.size + 1, nombre, email, password)
        usuarios += usuario
        return sesion(usuario)
    }

    private fun login(cuerpo: JsonObject): Map<String, Any> {
        val usuario = usuarios.find { it.email == cuerpo["email"]?.asString && it.password == cuerpo["password"]?.asString }
            ?: throw Fallo(401, "Credenciales incorrectas")
        return sesion(usuario)
    }

    private fun sesion(usuario: Usuario): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        tokens[token] = usuario
        val user = mapOf("id" to usuario.id, "nombre" to usuario.nombre, "email" to usuario.email, "rol" to "cliente")
        return mapOf("user" to user, "token" to token)
    }

    private fun rango(inicio: String?, fin: String?): Pair<LocalDate, LocalDate> {
        val desde = LocalDate.parse(inicio ?: throw Fallo(422, "Falta fecha_inicio"))
        val hasta = LocalDate.parse(fin ?: throw Fallo(422, "Falta fecha_fin"))
        if (!hasta.isAfter(desde)) throw Fallo(422, "La fecha fin debe ser posterior a la de inicio")
        return desde to hasta
    }

    // Creates a booking, or changes an existing one; the checks leave that booking itself out.
    private fun guardar(usuario: Usuario, existente: Reserva?, cuerpo: JsonObject): Reserva {
        val idAutocaravana = cuerpo["id_autocaravana"].asInt
        if (autocaravanas.none { it["id"].asInt == idAutocaravana }) throw Fallo(422, "La autocaravana no existe")
        val (inicio, fin) = rango(cuerpo["fecha_inicio"]?.asString, cuerpo["fecha_fin"]?.asString)
        val otras = reservas.filter { it !== existente }
        if (otras.count { it.idUsuario == usuario.id && !it.inicio.isBefore(LocalDate.now()) } >= 5) {
            throw Fallo(422, "Has alcanzado el limite de 5 reservas futuras")
        }
        if (otras.any { it.idAutocaravana == idAutocaravana && it.inicio < fin && inicio < it.fin }) {
            throw Fallo(422, "La autocaravana no esta disponible en esas fechas")
        }
        val reserva = existente ?: Reserva(++ultimaReserva, usuario.id).also { reservas += it }
        reserva.idAutocaravana = idAutocaravana
        reserva.inicio = inicio
        reserva.fin = fin
        return reserva
    }

    private fun json(reserva: Reserva): Map<String, Any> {
        val autocaravana = autocaravanas.first { it["id"].asInt == reserva.idAutocaravana }
        val noches = ChronoUnit.DAYS.between(reserva.inicio, reserva.fin).toBigDecimal()
        return mapOf(
            "id" to reserva.id,
            "id_usuario" to reserva.idUsuario,
            "id_autocaravana" to reserva.idAutocaravana,
            "fecha_inicio" to reserva.inicio.toString(),
            "fecha_fin" to reserva.fin.toString(),
            "pago_realizado" to false,
            "porcentaje_pagado" to "0.00",
            "autocaravana" to autocaravana,
            "precio_total" to (noches * autocaravana["precio_por_dia"].asBigDecimal).setScale(2).toPlainString()
        )
    }
}

fun main() {
    val port = System.getProperty("backend.port", "8000").toInt()
    Backend(port).start()
    println("Backend stand-in on http://127.0.0.1:$port/")
}
