/*
 * Binds the four text views of a motorhome row, model, description, seats and price, under a
 * LinearLayout root. Each row is looked up once, when it is inflated, so code that later fills the
 * row sets texts on the fields directly. A row missing any of them never becomes a binding: bind
 * throws a NullPointerException with that view's resource name.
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
 * Typed references to the views of item_autocaravana, one row of the search results.
 */
public final class ItemAutocaravanaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescripcion;

  @NonNull
  public final TextView textModelo;

  @NonNull
  public final TextView textPlazas;

  @NonNull
  public final TextView textPrecio;

  /**
   * Private, so every instance passes through bind and has all four views found.
   */
  private ItemAutocaravanaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescripcion, @NonNull TextView textModelo,
      @NonNull TextView textPlazas, @NonNull TextView textPrecio) {
    this.rootView = rootView;
    this.textDescripcion = textDescripcion;
    this.textModelo = textModelo;
    this.textPlazas = textPlazas;
    this.textPrecio = textPrecio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocaravanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is inflated with no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocaravanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The RecyclerView passes itself as parent so the row gets its layout params, and attaches the
    // row on its own.
    View root = inflater.inflate(R.layout.item_autocaravana, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocaravanaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Views are checked in field order below the root, and the first miss decides the error. With
    // textModelo and textPrecio both absent, id still holds R.id.textModelo, so the message ends
    // in ":id/textModelo".
    missingId: {
      id = R.id.textDescripcion;
      TextView textDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textDescripcion == null) {
        break missingId;
      }

      id = R.id.textModelo;
      TextView textModelo = ViewBindings.findChildViewById(rootView, id);
      if (textModelo == null) {
        break missingId;
      }

      id = R.id.textPlazas;
      TextView textPlazas = ViewBindings.findChildViewById(rootView, id);
      if (textPlazas == null) {
        break missingId;
      }

      id = R.id.textPrecio;
      TextView textPrecio = ViewBindings.findChildViewById(rootView, id);
      if (textPrecio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAutocaravanaBinding((LinearLayout) rootView, textDescripcion, textModelo,
          textPlazas, textPrecio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
