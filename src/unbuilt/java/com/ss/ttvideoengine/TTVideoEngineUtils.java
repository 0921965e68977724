/*
 * Static helpers with no shared state: they write labelled values into Gson objects and engine
 * event loggers, build log messages by string concatenation for TTVideoEngineLog and the SDK Log,
 * wrap Kotlin values as JsAny, compare kermit minimum severities, and build Compose vector paths.
 * The path helpers work in pairs: the ones that create a PathBuilder leave it open, and others add
 * segments, close the path and return its node list.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.compose.ui.graphics.vector.PathBuilder;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.google.gson.JsonObject;
import com.ss.ttvideoengine.configcenter.IEngineConfig;
import com.ss.ttvideoengine.log.IVideoEventLogger;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.commonsdk.debug.UMLogUtils;

import io.github.alexzhirkevich.keight.js.JsAny;
import io.github.alexzhirkevich.keight.js.MappingKt;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;

public abstract class TTVideoEngineUtils {
    public static boolean containsIgnoreCase(String str, String str2) {
        // Only str is lowercased, with the default locale, before the substring test; for example
        // ("MP4 Video", "mp4") gives true.
        return str.toLowerCase(Locale.getDefault()).contains(str2);
    }

    public static void addIntProperties(int i, JsonObject jsonObject, String str, int i2, String str2) {
        // The first int goes under key str and the second int under key str2, despite the argument
        // order.
        jsonObject.addProperty(str, Integer.valueOf(i));
        jsonObject.addProperty(str2, Integer.valueOf(i2));
    }

    public static void addFourToSet(HashSet set, String str, String str2, String str3, String str4) {
        set.add(str);
        set.add(str2);
        set.add(str3);
        set.add(str4);
    }

    public static void addIntFeature(IEngineConfig iEngineConfig, int i, IVideoEventLogger iVideoEventLogger, String str) {
        // Reads config option number i and records its int value as feature str.
        iVideoEventLogger.addFeature(str, iEngineConfig.getIntOption(i));
    }

    public static JsAny floatToJs(float f10) {
        return MappingKt.getJs(Float.valueOf(f10));
    }

    public static JsAny intToJs(int i) {
        return MappingKt.getJs(i);
    }

    public static void logDebug(String str, String str2, String str3) {
        // The message is str followed by str2; the last argument is the tag.
        TTVideoEngineLog.d(str3, str + str2);
    }

    public static void logInfo(String str, String str2, String str3) {
        TTVideoEngineLog.i(str3, str + str2);
    }

    public static void logInfoWithInt(int i, String str, String str2) {
        // The int is appended after str, for example ("count=", 5) logs "count=5".
        TTVideoEngineLog.i(str2, str + i);
    }

    public static void appendAndLogInfo(StringBuilder sb2, String str, String str2) {
        // The caller's builder keeps the appended text.
        sb2.append(str);
        TTVideoEngineLog.i(str2, sb2.toString());
    }

    public static void logErrorWithValues(int i, int i2, String str, String str2, String str3) {
        // Values interleave with the labels: (3, 4, "w=", ", h=") logs "w=3, h=4".
        TTVideoEngineLog.e(str3, str + i + str2 + i2);
    }

    public static void logExceptionMessage(Exception exc, StringBuilder sb2, String str) {
        // A null exception message is appended as the text "null". This logs through the SDK Log,
        // not TTVideoEngineLog.
        sb2.append(exc.getMessage());
        Log.e(str, sb2.toString());
    }

    // Fails a cast check: any non-null value is of the wrong type
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String appendUrl(String str, StringBuilder sb2) {
        // Returns all of sb2's text, including anything the caller put in it before the URL.
        sb2.append(UMLogUtils.makeUrl(str));
        return sb2.toString();
    }

    public static JsAny concatToJs(String str, JsAny jsAny, String str2, KClass<?> kClass) {
        // Concatenation uses the toString of jsAny and kClass.
        return MappingKt.getJs(str + jsAny + str2 + kClass);
    }

    public static String concatWithChar(char c10, String str, String str2) {
        // The char comes last: ('/', "a", "b") gives "ab/".
        return str + str2 + c10;
    }

    public static List reflectiveCurveToRelativeAndClose(PathBuilder builder, float f, float f1, float f2, float f3) {
        // The curve is added and the path closed before the nodes are read, so the returned list
        // ends with the close.
        builder.reflectiveCurveToRelative(f, f1, f2, f3);
        builder.close();
        return builder.getNodes();
    }

    // Name of a JSON reader token, by its 1-based ordinal
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                // For an unknown ordinal this returns the text "null", not a null reference.
                return "null";
        }
    }

    public static int compareCompanionMinSeverity(Logger.Companion companion, Severity severity) {
        // Enum comparison follows declaration order. A negative result means the configured
        // minimum severity comes before the given severity.
        return companion.getConfig().getMinSeverity().compareTo(severity);
    }

    public static int compareLoggerMinSeverity(Logger logger, Severity severity) {
        return logger.getConfig().getMinSeverity().compareTo(severity);
    }

    public static int mapCapacityAtLeast(List list, int i) {
        // Whatever capacity mapCapacity gives is raised to i if it is lower, so the result is
        // never below i.
        return RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.h(list)), i);
    }

    public static RelativeLayout createRelativeLayout(Context context, int i) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(i);
        return layout;
    }

    public static PathBuilder pathStartingAt(float f, float f1) {
        PathBuilder builder = new PathBuilder();
        // Only the start point is set and the path is left open for more segments.
        builder.moveTo(f, f1);
        return builder;
    }

    public static PathBuilder pathWithRelativeLine(float f, float f1, float f2, float f3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(f, f1);
        // The line's end point is offset from the start: (1, 2, 3, 4) ends at (4, 6).
        builder.lineToRelative(f2, f3);
        return builder;
    }

    public static List twoRelativeLinesAndClose(PathBuilder builder, float f, float f1, float f2, float f3) {
        builder.lineToRelative(f, f1);
        // This second offset is measured from where the first line ended, not from the start
        // point.
        builder.lineToRelative(f2, f3);
        builder.close();
        return builder.getNodes();
    }

    public static void lineToVerticalAndClose(PathBuilder builder, float f, float f1, float f2) {
        // Nothing is returned; the caller reads the nodes from the builder.
        builder.lineTo(f, f1);
        builder.verticalLineToRelative(f2);
        builder.close();
    }

    public static void moveToHorizontalVertical(PathBuilder builder, float f, float f1, float f2, float f3) {
        builder.moveTo(f, f1);
        // The horizontal and then vertical offsets end at (f + f2, f1 + f3).
        builder.horizontalLineToRelative(f2);
        builder.verticalLineToRelative(f3);
    }

    public static PathBuilder pathWithLine(float f, float f1, float f2, float f3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(f, f1);
        // Unlike pathWithRelativeLine, (f2, f3) is an absolute end point.
        builder.lineTo(f2, f3);
        return builder;
    }

    public static List twoLinesAndClose(PathBuilder builder, float f, float f1, float f2, float f3) {
        // Both points are absolute coordinates, and the path is closed back to its last start
        // point.
        builder.lineTo(f, f1);
        builder.lineTo(f2, f3);
        builder.close();
        return builder.getNodes();
    }
}
