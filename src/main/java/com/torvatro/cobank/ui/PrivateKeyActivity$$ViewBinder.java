/*
 * Binds the views of a PrivateKeyActivity layout into the activity's fields and clears them again.
 * bind must run before the activity touches any of these fields. unbind drops every reference that
 * bind set.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

/**
 * Because T is bounded by PrivateKeyActivity, the binder can write the package-visible view fields
 * of that activity or of any subclass.
 */
public class PrivateKeyActivity$$ViewBinder<T extends PrivateKeyActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up by resource id in source and cast to the field's declared type.
	 * ButterKnife's findRequiredView throws, using the quoted field description, if the id is
	 * missing, so the layout must contain all ten ids.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ed_create_password, "field 'edCreatePassword'");
		target.edCreatePassword = finder.castView(view, R.id.ed_create_password, "field 'edCreatePassword'");
		view = finder.findRequiredView(source, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
		target.edCreateCofimPassword = finder.castView(view, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
		view = finder.findRequiredView(source, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
		target.edCreateHintPassword = finder.castView(view, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
		view = finder.findRequiredView(source, R.id.check_create, "field 'checkCreate'");
		target.checkCreate = finder.castView(view, R.id.check_create, "field 'checkCreate'");
		view = finder.findRequiredView(source, R.id.btm_import, "field 'btmImport'");
		target.btmImport = finder.castView(view, R.id.btm_import, "field 'btmImport'");
		view = finder.findRequiredView(source, R.id.privatekey, "field 'privatekey'");
		target.privatekey = finder.castView(view, R.id.privatekey, "field 'privatekey'");
		view = finder.findRequiredView(source, R.id.key, "field 'key'");
		target.key = finder.castView(view, R.id.key, "field 'key'");
		view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
		target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
		target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
	}

	/**
	 * Nulls the same ten fields that bind assigns. A field added to bind must also be cleared
	 * here, or the activity keeps holding its view.
	 */
	@Override public void unbind(T target) {
		target.edCreatePassword = null;
		target.edCreateCofimPassword = null;
		target.edCreateHintPassword = null;
		target.checkCreate = null;
		target.btmImport = null;
		target.privatekey = null;
		target.key = null;
		target.privacy = null;
		target.ivBack = null;
		target.tvTitles = null;
	}
}
