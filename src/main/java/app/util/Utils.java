package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import app.favorite.FavoriteMapToken;

import com.google.gson.Gson;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.MovieDto;
import com.sysazo.str.common.TvSeries;

import java.util.HashMap;

/**
 * Shared helpers: grid columns, the API language, the favourites kept in APP_PREF, sharing and
 * search view styling.
 */
public class Utils {

    /**
     * Card columns for the screen width: 3 up to a phone or small tablet width, one more for every
     * further 200 dp.
     */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(3, (int) (metrics.widthPixels / metrics.density / 200));
    }

    /**
     * The lang query value that LanguageDialog stores, "en" until a language is chosen.
     */
    public static String getApiParam(Context context) {
        return context.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE).getString("PREF_LANGUAGE", "en");
    }

    /**
     * Saved favourites keyed by typeFavorite + "_" + id, such as "1_42" for movie 42 and "2_7" for
     * series 7.
     */
    public static HashMap<String, FavoriteDto> getFavorites(Context context) {
        String json = context.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE).getString("PREF_FAVORITES", null);
        HashMap<String, FavoriteDto> favorites = json == null ? null : new Gson().<HashMap<String, FavoriteDto>>fromJson(json, new FavoriteMapToken().getType());
        return favorites == null ? new HashMap<>() : favorites;
    }

    public static void addFavorite(Context context, FavoriteDto favorite) {
        HashMap<String, FavoriteDto> favorites = getFavorites(context);
        favorites.put(favorite.typeFavorite + "_" + favorite.id, favorite);
        saveFavorites(context, favorites);
    }

    public static void removeFavorite(Context context, FavoriteDto favorite) {
        HashMap<String, FavoriteDto> favorites = getFavorites(context);
        favorites.remove(favorite.typeFavorite + "_" + favorite.id);
        saveFavorites(context, favorites);
    }

    private static void saveFavorites(Context context, HashMap<String, FavoriteDto> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_FAVORITES", new Gson().toJson(favorites));
        editor.apply();
    }

    /**
     * Opens the share chooser with the series' or movie's title, or the app's name when both are
     * null, followed by the app's store link.
     */
    public static void share(Activity activity, TvSeries series, MovieDto movie) {
        String title = series != null ? series.title
                : movie != null ? movie.title
                : activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, title + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, "Share"));
    }

    /**
     * White query text and hint, like the toolbar title.
     */
    public static void styleSearchView(SearchView searchView) {
        EditText text = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        text.setTextColor(Color.WHITE);
        text.setHintTextColor(Color.WHITE);
    }
}
