/*
 * Picks a page address and a title resource from the "type" extra and shows them through the
 * inherited showPage. The saved "language" preference is appended to the address, and ".html" is
 * used when no language is saved.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.torvatro.cobank.R;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * The app's help pages: the page of the "type" extra, in the saved language.
 */
public class AgentWebActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        String type = bundle.getString("type");
        String url;
        int title;
        // Matching is exact and case-sensitive, so "helpcenter" or any unlisted value falls to the
        // Words page. For example, "Helpcenter" gives Constants.HelpCenter with the page_help
        // title.
        switch (type) {
            case "Business":
                url = Constants.Business;
                title = R.string.page_business;
                break;
            case "Helpcenter":
                url = Constants.HelpCenter;
                title = R.string.page_help;
                break;
            case "protocol":
                url = Constants.protocol;
                title = R.string.page_protocol;
                break;
            case "privacy":
                url = Constants.privacy;
                title = R.string.page_privacy;
                break;
            case "forgetpassword":
                url = Constants.ForgetPassword;
                title = R.string.page_forget_password;
                break;
            case "keystore":
                url = Constants.keystores;
                title = R.string.page_keystore;
                break;
            case "key":
                url = Constants.KEY;
                title = R.string.page_key;
                break;
            default:
                url = Constants.Words;
                title = R.string.page_words;
                break;
        }
        // The address and the language value are joined as plain strings with no separator; with
        // nothing saved the result is the address followed by ".html".
        showPage(getText(title), url + SharedPreferencesUtils.getSp("language", ".html"));
    }
}
