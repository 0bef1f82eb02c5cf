/*
 * View binding for the bookings screen. inflate and bind find the add button, the bookings list
 * and the toolbar under a ConstraintLayout root, once per inflation, and keep them in final
 * fields. A missing view ends construction with a NullPointerException naming its id, so a binding
 * never holds nulls.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hlc.tp06.autocaravanas.R;

/**
 * Typed references to the views of activity_reservas. Every field is set once in the constructor.
 */
public final class ActivityReservasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabNuevaReserva;

  @NonNull
  public final RecyclerView recyclerViewReservas;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReservasBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabNuevaReserva, @NonNull RecyclerView recyclerViewReservas,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabNuevaReserva = fabNuevaReserva;
    this.recyclerViewReservas = recyclerViewReservas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached always returns the new root, not the parent. Attaching afterwards keeps
    // that, but a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reservas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservasBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Lookups follow field order and search below the root only. If recyclerViewReservas and
    // toolbar were both missing, id would still hold R.id.recyclerViewReservas, and only that name
    // would be reported.
    missingId: {
      id = R.id.fabNuevaReserva;
      FloatingActionButton fabNuevaReserva = ViewBindings.findChildViewById(rootView, id);
      if (fabNuevaReserva == null) {
        break missingId;
      }

      id = R.id.recyclerViewReservas;
      RecyclerView recyclerViewReservas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReservas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityReservasBinding((ConstraintLayout) rootView, fabNuevaReserva,
          recyclerViewReservas, toolbar);
    }
    // getResourceName gives the full "package:id/name" form, so the message shows which layout id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
