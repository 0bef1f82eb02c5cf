/*
 * Gives typed access to the views of the activity_main layout: two text inputs, two buttons, two
 * images and four texts. inflate turns that layout into views and passes the root to bind. bind
 * resolves ten children by id in a fixed order and throws at the first one missing. Otherwise it
 * returns a holder whose fields stay fixed for its lifetime. The root is cast to ConstraintLayout
 * and stored as both rootView and linearLayout3.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final EditText email;

  /**
   * Despite its name, this field holds the root ConstraintLayout itself, the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView redirText;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewUpdate;

  @NonNull
  public final TextView wecltextView;

  /**
   * The argument order must match the call in bind, because several parameters share a type and a
   * swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull EditText email,
      @NonNull ConstraintLayout linearLayout3, @NonNull Button loginBtn,
      @NonNull ImageView logoImage, @NonNull EditText password, @NonNull TextView redirText,
      @NonNull Button registerBtn, @NonNull TextView textView, @NonNull TextView textViewUpdate,
      @NonNull TextView wecltextView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.email = email;
    this.linearLayout3 = linearLayout3;
    this.loginBtn = loginBtn;
    this.logoImage = logoImage;
    this.password = password;
    this.redirText = redirText;
    this.registerBtn = registerBtn;
    this.textView = textView;
    this.textViewUpdate = textViewUpdate;
    this.wecltextView = wecltextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from the
    // parent; the separate addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Example: if email, loginBtn and logoImage are present but password is not, id is
    // R.id.password on exit, and the later lookups are never run.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a non-ConstraintLayout root throws
      // ClassCastException right after email is found.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.redirText;
      TextView redirText = ViewBindings.findChildViewById(rootView, id);
      if (redirText == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      id = R.id.wecltextView;
      TextView wecltextView = ViewBindings.findChildViewById(rootView, id);
      if (wecltextView == null) {
        break missingId;
      }

      // rootView and linearLayout3 are passed as the same object, cast twice.
      return new ActivityMainBinding((ConstraintLayout) rootView, backgroundImage, email,
          linearLayout3, loginBtn, logoImage, password, redirText, registerBtn, textView,
          textViewUpdate, wecltextView);
    }
    // The message carries the full package:type/entry resource name for the failed id, for example
    // ending in id/wecltextView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
