/*
 * View binding for the registration form. The inflate methods and bind find the five form views
 * under a ConstraintLayout root and keep them in final fields, so RegisterActivity reads nombre,
 * email, password, confirmPassword and register with no further lookups. Every instance comes from
 * bind, which throws instead of returning a binding with gaps.
 */
package hlc.tp06.autocaravanas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hlc.tp06.autocaravanas.R;

/**
 * Typed references to the views of activity_register. Every field is set once in the constructor.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText nombre;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button register;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmPassword, @NonNull EditText email, @NonNull EditText nombre,
      @NonNull EditText password, @NonNull Button register) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.nombre = nombre;
    this.password = password;
    this.register = register;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without any container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root itself rather than the parent. Adding
    // it by hand keeps that result. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Views are looked up below the root in field order. If both email and nombre were missing, id
    // would still hold R.id.email when the block is left, and the message would end with
    // "hlc.tp06.autocaravanas:id/email".
    missingId: {
      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditText nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, confirmPassword, email,
          nombre, password, register);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
