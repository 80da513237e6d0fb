/*
 * A pair of int colors, background and foreground, tagged with an id and used to color a barcode.
 * The companion builds either a fixed default pair or one whose background is read from the
 * current theme. The mask constructor fills in defaults, and isDefault compares a config against
 * that default pair. Barcode converts its string colors to this type and back.
 */
package app.barcode;

import android.content.Context;

import com.beltalia.michael.qrtools.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.ThemeUtils;

public final  class ColorConfig implements Serializable
{



    private int  id;
    private int backgroundColor;
    private int foregroundColor;

    public static final ColorConfigCompanion Companion = new ColorConfigCompanion(null);



    public  static final class  ColorConfigCompanion
    {
        private ColorConfigCompanion(){}

        public ColorConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Background is read from the theme attribute, with 0 passed as ThemeUtils' third
         * argument; the foreground is always the fixed default value.
         */
        public ColorConfig fromTheme(Context context){

            int background = ThemeUtils.getThemeColor(context, R.attr.defaultBarcodeBackground, 0);

            return new ColorConfig( 0,  background, -16777216);

        }
        public  final  ColorConfig createDefault(){ return  new ColorConfig( 0, -1, -16777216);}
    }

    // The default pair: background -1, foreground -16777216.
    public ColorConfig() {
        this(0, -1, -16777216);
    }

    public ColorConfig(int id, int backgroundColor, int foregroundColor){

        this.id = id;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;

    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }
    public int getId(){
        return id;
    }

    public boolean isDefault() {
        // Mask 7 sets all three bits, so this builds (0, -1, -16777216). Only the two colors are
        // compared, so a config with id 5 and those colors is default, yet it is not equal to
        // createDefault() because equals also checks id.
        ColorConfig defaultConfig = new ColorConfig(0, 0, 0, 7, null);
        if (backgroundColor == defaultConfig.backgroundColor && foregroundColor == defaultConfig.foregroundColor) {
            return true;
        }
        return false;
    }
    public boolean isCustom(){
        return  !isDefault();
    }

    // Every bit set in mask replaces the matching argument with its default value.
    public ColorConfig(int id, int backgroundColor, int foregroundColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? -1 : backgroundColor, (mask & 4) != 0 ? -16777216 : foregroundColor);
    }

    /**
     * id takes part in equality, unlike isDefault.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorConfig)) {
            return false;
        }
        ColorConfig o = (ColorConfig) other;
        if (this.id != o.id) {
            return false;
        } else if (this.backgroundColor != o.backgroundColor) {
            return false;
        } else if (this.foregroundColor != o.foregroundColor) {
            return false;
        }
        return true;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }
    public void setForegroundColor(int value) {
        this.foregroundColor = value;
    }

    /**
     * Standard 31-multiplier combination of the same three fields that equals compares.
     */
    @Override
    public int hashCode() {
        return (((Integer.hashCode(this.id) * 31) + Integer.hashCode(this.backgroundColor)) * 31) + Integer.hashCode(this.foregroundColor);
    }

    @Override
    public String toString() {
        return "ColorConfig(id=" + this.id + ", backgroundColor=" + this.backgroundColor + ", foregroundColor=" + this.foregroundColor + ')';
    }

}
