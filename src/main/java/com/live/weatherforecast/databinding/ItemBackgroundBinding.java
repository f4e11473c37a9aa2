/*
 * Exposes the single ImageView of the item_background layout as a typed field, set once by the
 * constructor from the view a subclass has located. The static inflate and bind helpers give the
 * layout id to DataBindingUtil, which creates the matching implementation; the helper casts it to
 * this type. Overloads without a component use the library default.
 */
package com.live.weatherforecast.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neildevapp.live.weatherforecast.widgetapp.R;

public abstract class ItemBackgroundBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBackground;
  protected ItemBackgroundBinding(android.databinding.DataBindingComponent bindingComponent, View root_
      , android.widget.ImageView ivBackground
      ) {
    // The 0 means the base class tracks no observable fields for this layout.
    super(bindingComponent, root_, 0);
    this.ivBackground = ivBackground;
  }
  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root, if
   * given, only supplies layout params.
   */
  @NonNull
  private static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemBackgroundBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_background, root, attachToRoot, bindingComponent);
  }
  @NonNull
  private static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Null parent and false attach, so the item is created detached.
    return (ItemBackgroundBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_background, null, false, bindingComponent);
  }
  /**
   * Wraps an existing item_background root rather than inflating a new one. The view must come
   * from this layout.
   */
  private static ItemBackgroundBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  private static ItemBackgroundBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemBackgroundBinding)bind(bindingComponent, view, R.layout.item_background);
  }
}
