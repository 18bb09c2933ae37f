/*
 * Lets the user pick Spanish or English by tapping one of two views in dialog_language. The choice
 * is written as "es" or "en" under PREF_LANGUAGE in the private "APP_PREF" preferences, then a
 * toast is shown and the dialog closes. onCreateView inflates the layout and styles the window,
 * then onViewCreated looks up the two views and attaches the listeners. The value is only saved
 * here; nothing in this class applies it to the running activity.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.str.R;

import androidx.fragment.app.DialogFragment;

public class LanguageDialog extends DialogFragment {

    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_language, container);

        // getDialog() is null when the fragment is not shown as a dialog, and the window can be
        // null before it is attached, so styling is skipped in those cases.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            // Removes the default window background, so only the inflated layout is drawn.
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
             this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);  // no title bar
        }

        return view;
    }

    public LanguageDialog(Activity activity) {
        super();
        this.activity = activity;
    }

    // Used when the dialog is restored with a recreated activity, which onViewCreated takes.
    public LanguageDialog() {
        super();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Re-read from the host here so the listeners have an activity even after the no-arg
        // constructor, which leaves the field unset.
        activity = getActivity();
        TextView vieEs = view.findViewById(R.id.es);
        TextView vieEn = view.findViewById(R.id.en);

        vieEs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() returns at once and writes to disk in the background; reads through the
                // same SharedPreferences see the new value immediately.
                SharedPreferences sharedPref = activity.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("PREF_LANGUAGE", "es");
                editor.apply();

                Toast.makeText(activity, "Change language success.", Toast.LENGTH_SHORT).show();

                LanguageDialog.this.dismiss();


            }
        });

        // Same steps as the Spanish listener, storing "en" instead.
        vieEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPref = activity.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("PREF_LANGUAGE", "en");
                editor.apply();

                Toast.makeText(activity, "Change language success.", Toast.LENGTH_SHORT).show();

                LanguageDialog.this.dismiss();
            }
        });

    }
}
