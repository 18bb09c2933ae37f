/*
 * Builds the settings screen. It has a white-titled toolbar whose navigation icon acts as back,
 * and a language row that opens LanguageDialog as a fragment tagged "language".
 */
package com.sysazo.str;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.widget.LanguageDialog;

/**
 * Settings: one Language row, which opens LanguageDialog.
 */
public class SettingsActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        // The back arrow goes through onBackPressed, the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        findViewById(R.id.languageOption).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A new dialog instance is made and shown through the support fragment manager on
                // every tap of the row.
                new LanguageDialog(SettingsActivity.this).show(getSupportFragmentManager(), "language");
            }
        });
    }
}
