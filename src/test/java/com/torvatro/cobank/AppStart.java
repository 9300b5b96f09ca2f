package com.torvatro.cobank;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.type;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatro.cobank.ui.CofimTransactionPasswordActivity;
import com.torvatro.cobank.ui.GuideOneActivity;
import com.torvatro.cobank.ui.LoginActivity;
import com.torvatro.cobank.ui.TransactionPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app from its launcher activity as a new user would, against the server
 * stand-in, printing what each screen shows and saving a PNG of it under target/screens.
 * Run with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    private int screen;

    @Test
    public void start() throws Exception {
        Flow.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launch = (Class<? extends Activity>) Class.forName(name);
        show(Robolectric.buildActivity(launch, launcher).setup().get());

        GuideOneActivity guide = show(Flow.next(GuideOneActivity.class));
        click(guide, R.id.start);
        LoginActivity login = show(Flow.next(LoginActivity.class));
        String phone = Flow.newPhone();
        type(login, R.id.ed_phone, phone);
        click(login, R.id.getcode);
        Flow.until(() -> !login.getString(R.string.login_send_code).equals(((TextView) login.findViewById(R.id.getcode)).getText().toString()));
        type(login, R.id.ed_write_code, Flow.sms(phone));
        show(login);
        click(login, R.id.tx_login);
        TransactionPasswordActivity pin = show(Flow.next(TransactionPasswordActivity.class));
        type(pin, R.id.verificationcodeview, "135790");
        CofimTransactionPasswordActivity confirm = show(Flow.next(CofimTransactionPasswordActivity.class));
        type(confirm, R.id.verificationcodeview, "135790");
        MainActivity main = Flow.next(MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.viewpager);
        for (int tab = 0; tab < tabs.getAdapter().getCount(); tab++) {
            tabs.setCurrentItem(tab);
            show(main);
        }
    }

    /** Lets the screen load what it asks the server for, then prints and saves it. */
    private <T extends Activity> T show(T activity) throws Exception {
        long settled = System.currentTimeMillis() + 1500;
        Flow.until(() -> System.currentTimeMillis() > settled);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        screen++;
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName() + "\n" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                texts.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
