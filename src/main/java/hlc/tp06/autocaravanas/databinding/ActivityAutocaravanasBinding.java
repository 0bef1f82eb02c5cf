/*
 * Gives typed access to the views of the activity_autocaravanas layout: a toolbar, two date
 * fields, a search button, an overlay and a list. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up each required child by id, then either builds the
 * holder or throws an exception naming the first view it could not find. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as main.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

public final class ActivityAutocaravanasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBuscar;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final EditText editTextFechaFin;

  @NonNull
  public final EditText editTextFechaInicio;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this view can
   * never be the one reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerViewCaravanas;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityAutocaravanasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBuscar, @NonNull View darkOverlay,
      @NonNull EditText editTextFechaFin, @NonNull EditText editTextFechaInicio,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerViewCaravanas,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.darkOverlay = darkOverlay;
    this.editTextFechaFin = editTextFechaFin;
    this.editTextFechaInicio = editTextFechaInicio;
    this.main = main;
    this.recyclerViewCaravanas = recyclerViewCaravanas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutocaravanasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutocaravanasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is false here; the view is added below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_autocaravanas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutocaravanasBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnBuscar;
      ImageButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      // Example: if btnBuscar is found but darkOverlay is not, id holds R.id.darkOverlay when the
      // block is left, and the message names darkOverlay.
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      View darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.editTextFechaFin;
      EditText editTextFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (editTextFechaFin == null) {
        break missingId;
      }

      id = R.id.editTextFechaInicio;
      EditText editTextFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (editTextFechaInicio == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException here, after the
      // first four lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerViewCaravanas;
      RecyclerView recyclerViewCaravanas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCaravanas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAutocaravanasBinding((ConstraintLayout) rootView, btnBuscar, darkOverlay,
          editTextFechaFin, editTextFechaInicio, main, recyclerViewCaravanas, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
