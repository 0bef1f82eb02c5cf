/*
 * Gives typed access to the activity_dash_board views: a background image, three buttons, an
 * overlay, a welcome text and a toolbar. inflate builds the view tree and hands the root to bind.
 * bind checks the seven looked-up views in a fixed order and throws at the first one that is
 * absent. If all seven are present, it returns the holder. The root itself is cast to
 * ConstraintLayout and kept as both rootView and main.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

public final class ActivityDashBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button btnMisReservas;

  @NonNull
  public final Button btnVerAutocaravanas;

  @NonNull
  public final Button btnWhatsapp;

  @NonNull
  public final View darkOverlay;

  /**
   * Not looked up by id; this is rootView cast, so it shares the root's identity and layout
   * params.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textBienvenida;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private ActivityDashBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Button btnMisReservas,
      @NonNull Button btnVerAutocaravanas, @NonNull Button btnWhatsapp, @NonNull View darkOverlay,
      @NonNull ConstraintLayout main, @NonNull TextView textBienvenida, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnMisReservas = btnMisReservas;
    this.btnVerAutocaravanas = btnVerAutocaravanas;
    this.btnWhatsapp = btnWhatsapp;
    this.darkOverlay = darkOverlay;
    this.main = main;
    this.textBienvenida = textBienvenida;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root-level params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attachment under this method's control, so the same bind call runs
    // whether or not the view ends up attached.
    View root = inflater.inflate(R.layout.activity_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashBoardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // The order of the checks decides which id is reported: if both btnWhatsapp and toolbar are
    // absent, the error names btnWhatsapp, because it is checked first.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnMisReservas;
      Button btnMisReservas = ViewBindings.findChildViewById(rootView, id);
      if (btnMisReservas == null) {
        break missingId;
      }

      id = R.id.btnVerAutocaravanas;
      Button btnVerAutocaravanas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerAutocaravanas == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      View darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      // Casting here means a root of the wrong type throws ClassCastException once the first five
      // lookups succeed, instead of raising the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textBienvenida;
      TextView textBienvenida = ViewBindings.findChildViewById(rootView, id);
      if (textBienvenida == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDashBoardBinding((ConstraintLayout) rootView, backgroundImage,
          btnMisReservas, btnVerAutocaravanas, btnWhatsapp, darkOverlay, main, textBienvenida,
          toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, because each
    // id is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
