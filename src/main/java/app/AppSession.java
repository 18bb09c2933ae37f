package app;

import com.sysazo.str.common.Season;
import com.sysazo.str.common.TvSeries;

/**
 * State shared between screens for the running app: the login token and the series and season
 * that SeasonDetailActivity shows.
 */
public class AppSession {
    public static String token;
    public static TvSeries tvSeries;
    public static TvSeries series;
    public static Season season;
}
