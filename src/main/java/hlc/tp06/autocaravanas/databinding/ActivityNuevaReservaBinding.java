/*
 * Gives typed access to the views of the activity_nueva_reserva layout: a toolbar, a confirm
 * button, an overlay, five text inputs and six labels. inflate turns the layout into views and
 * passes the root to bind. bind looks up the fourteen views that have ids in a fixed order and
 * stops at the first absent one. That id is turned into a resource name for the exception message.
 * When every lookup succeeds, bind builds the holder from the found views plus the root, which is
 * cast to ConstraintLayout and kept as both rootView and main.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

public final class ActivityNuevaReservaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final EditText editDuracion;

  @NonNull
  public final EditText editFechaFin;

  @NonNull
  public final EditText editFechaInicio;

  @NonNull
  public final EditText editPrecio;

  @NonNull
  public final EditText editTotal;

  /**
   * Holds the root cast, not a separate child, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textDuracion;

  @NonNull
  public final TextView textFechaFin;

  @NonNull
  public final TextView textFechaInicio;

  @NonNull
  public final TextView textModelo;

  @NonNull
  public final TextView textPrecioDia;

  @NonNull
  public final TextView textPrecioTotal;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Sixteen parameters fill sixteen fields; being private, the constructor is reached only through
   * bind's success path.
   */
  private ActivityNuevaReservaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmar, @NonNull View darkOverlay, @NonNull EditText editDuracion,
      @NonNull EditText editFechaFin, @NonNull EditText editFechaInicio,
      @NonNull EditText editPrecio, @NonNull EditText editTotal, @NonNull ConstraintLayout main,
      @NonNull TextView textDuracion, @NonNull TextView textFechaFin,
      @NonNull TextView textFechaInicio, @NonNull TextView textModelo,
      @NonNull TextView textPrecioDia, @NonNull TextView textPrecioTotal,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.darkOverlay = darkOverlay;
    this.editDuracion = editDuracion;
    this.editFechaFin = editFechaFin;
    this.editFechaInicio = editFechaInicio;
    this.editPrecio = editPrecio;
    this.editTotal = editTotal;
    this.main = main;
    this.textDuracion = textDuracion;
    this.textFechaFin = textFechaFin;
    this.textFechaInicio = textFechaInicio;
    this.textModelo = textModelo;
    this.textPrecioDia = textPrecioDia;
    this.textPrecioTotal = textPrecioTotal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNuevaReservaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the holder with no parent, so the root stays detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNuevaReservaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false whatever the caller asks; attaching happens only
    // through the explicit addView, which requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nueva_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNuevaReservaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Example: if the first six lookups succeed and editTotal is missing, id is R.id.editTotal on
    // exit. The main cast and the label lookups never run in that case.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      View darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.editDuracion;
      EditText editDuracion = ViewBindings.findChildViewById(rootView, id);
      if (editDuracion == null) {
        break missingId;
      }

      id = R.id.editFechaFin;
      EditText editFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (editFechaFin == null) {
        break missingId;
      }

      id = R.id.editFechaInicio;
      EditText editFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (editFechaInicio == null) {
        break missingId;
      }

      id = R.id.editPrecio;
      EditText editPrecio = ViewBindings.findChildViewById(rootView, id);
      if (editPrecio == null) {
        break missingId;
      }

      id = R.id.editTotal;
      EditText editTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTotal == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all seven lookups before
      // it have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textDuracion;
      TextView textDuracion = ViewBindings.findChildViewById(rootView, id);
      if (textDuracion == null) {
        break missingId;
      }

      id = R.id.textFechaFin;
      TextView textFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (textFechaFin == null) {
        break missingId;
      }

      id = R.id.textFechaInicio;
      TextView textFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (textFechaInicio == null) {
        break missingId;
      }

      id = R.id.textModelo;
      TextView textModelo = ViewBindings.findChildViewById(rootView, id);
      if (textModelo == null) {
        break missingId;
      }

      id = R.id.textPrecioDia;
      TextView textPrecioDia = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioDia == null) {
        break missingId;
      }

      id = R.id.textPrecioTotal;
      TextView textPrecioTotal = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioTotal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups returned null; the argument order mirrors
      // the constructor signature.
      return new ActivityNuevaReservaBinding((ConstraintLayout) rootView, btnConfirmar, darkOverlay,
          editDuracion, editFechaFin, editFechaInicio, editPrecio, editTotal, main, textDuracion,
          textFechaFin, textFechaInicio, textModelo, textPrecioDia, textPrecioTotal, toolbar);
    }
    // Only the first missing view is reported, so a layout lacking several ids fails once per
    // rebuild, each time naming the earliest in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
