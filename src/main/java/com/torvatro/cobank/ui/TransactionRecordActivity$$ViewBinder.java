/*
 * Connects the views of the transaction result screen to the activity's fields: status icon and
 * text, amount, both parties, gas, note, hash, QR image, copy links, time, and the back and right
 * icons. bind looks up and casts each one from the source, and unbind sets the same sixteen fields
 * back to null.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class TransactionRecordActivity$$ViewBinder<T extends com.torvatro.cobank.ui.TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up a required id and casts it to the field's type. A missing id
    // stops binding with an error that names the quoted field, so every id here must be present in
    // the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.statuspic, "field 'statuspic'");
    target.statuspic = finder.castView(view, R.id.statuspic, "field 'statuspic'");
    view = finder.findRequiredView(source, R.id.txstatus, "field 'txstatus'");
    target.txstatus = finder.castView(view, R.id.txstatus, "field 'txstatus'");
    view = finder.findRequiredView(source, R.id.Transaction_amount, "field 'TransactionAmount'");
    target.TransactionAmount = finder.castView(view, R.id.Transaction_amount, "field 'TransactionAmount'");
    view = finder.findRequiredView(source, R.id.Pay_party, "field 'PayParty'");
    target.PayParty = finder.castView(view, R.id.Pay_party, "field 'PayParty'");
    view = finder.findRequiredView(source, R.id.collection, "field 'collection'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view = finder.findRequiredView(source, R.id.gas, "field 'gas'");
    target.gas = finder.castView(view, R.id.gas, "field 'gas'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.hash, "field 'hash'");
    target.hash = finder.castView(view, R.id.hash, "field 'hash'");
    // codezixing is the image view that the activity later fills with a QR bitmap built from the
    // server reply.
    view = finder.findRequiredView(source, R.id.codezixing, "field 'codezixing'");
    target.codezixing = finder.castView(view, R.id.codezixing, "field 'codezixing'");
    // copyurl, copyfrom and copyto are the views that the activity later gives click listeners for
    // copying text.
    view = finder.findRequiredView(source, R.id.copyurl, "field 'copyurl'");
    target.copyurl = finder.castView(view, R.id.copyurl, "field 'copyurl'");
    view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
    target.createtime = finder.castView(view, R.id.createtime, "field 'createtime'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.copyfrom, "field 'copyfrom'");
    target.copyfrom = finder.castView(view, R.id.copyfrom, "field 'copyfrom'");
    view = finder.findRequiredView(source, R.id.copyto, "field 'copyto'");
    target.copyto = finder.castView(view, R.id.copyto, "field 'copyto'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field that bind set. After it runs, code such as a late network callback
    // would find these fields null, which is why the activity checks its own status flag before
    // touching them.
    target.tvTitles = null;
    target.ivRight = null;
    target.statuspic = null;
    target.txstatus = null;
    target.TransactionAmount = null;
    target.PayParty = null;
    target.collection = null;
    target.gas = null;
    target.note = null;
    target.hash = null;
    target.codezixing = null;
    target.copyurl = null;
    target.createtime = null;
    target.ivBack = null;
    target.copyfrom = null;
    target.copyto = null;
  }
}
