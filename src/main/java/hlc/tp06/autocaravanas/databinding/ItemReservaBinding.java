/*
 * Binds the five text views of a booking row, model, dates, price, total and payment status, under
 * a LinearLayout root. The lookups are done once per inflated row, and all fields are final
 * afterwards. Any view missing from the layout makes bind throw a NullPointerException that names
 * it, so a half-filled binding never exists.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

/**
 * Typed references to the views of item_reserva, one row of the user's bookings.
 */
public final class ItemReservaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEstadoPago;

  @NonNull
  public final TextView tvFechas;

  @NonNull
  public final TextView tvModelo;

  @NonNull
  public final TextView tvPrecio;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so a binding can only come from bind, after every view was found.
   */
  private ItemReservaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEstadoPago,
      @NonNull TextView tvFechas, @NonNull TextView tvModelo, @NonNull TextView tvPrecio,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvEstadoPago = tvEstadoPago;
    this.tvFechas = tvFechas;
    this.tvModelo = tvModelo;
    this.tvPrecio = tvPrecio;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row itself. Attaching by hand then keeps that return value,
    // and a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.item_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // The search goes below the root in field order and stops at the first miss. With tvFechas and
    // tvTotal both absent, id holds R.id.tvFechas, and that is the name reported.
    missingId: {
      id = R.id.tvEstadoPago;
      TextView tvEstadoPago = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoPago == null) {
        break missingId;
      }

      id = R.id.tvFechas;
      TextView tvFechas = ViewBindings.findChildViewById(rootView, id);
      if (tvFechas == null) {
        break missingId;
      }

      id = R.id.tvModelo;
      TextView tvModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvModelo == null) {
        break missingId;
      }

      id = R.id.tvPrecio;
      TextView tvPrecio = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // A top element other than LinearLayout fails this cast with ClassCastException.
      return new ItemReservaBinding((LinearLayout) rootView, tvEstadoPago, tvFechas, tvModelo,
          tvPrecio, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
