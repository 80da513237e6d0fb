/*
 * Turns stored barcodes into CSV text, styles barcode chips and date labels, makes sample content
 * per format, prints and shares rendered barcode bitmaps, and reads and writes bitmap files.
 * exportBarcodes maps each Barcode to an ExportItem of strings. buildCsv then joins those items
 * into lines and passes every cell through CsvEscapeMapper, which calls back into formatCell and
 * escapeCsvField. The chip, date, sample, print and share helpers are reached through the shared
 * companion GarriRelActions instance and keep no state between calls. BitmapUtils decodes images
 * with HeaderDecodeListener, which calls back into configureDecoder to force a software allocator.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.widget.TextView;

import app.barcode.Barcode;
import app.barcode.BarcodeStyling;
import app.util.ColorFormatter;
import app.util.FileShare;
import app.util.SdkVersions;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;
import com.thedeanda.lorem.LoremIpsum;

import ui.ThemeUtils;

import drawing.BarcodeRenderer;

import io.util.CloseablesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import androidx.print.PrintHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * UI helpers for barcodes: chip styling, date formatting, sample content, printing and sharing,
 * plus CSV export and loading/saving of bitmaps.
 */

public abstract class GarriRelHelper {
    /**
     * Shared entry point for the chip, date, sample-content, print and share helpers.
     * GarriRelActions has a private constructor, so this is the only instance created here.
     */
    public static final GarriRelActions companion = new GarriRelActions();

    /**
     * Builds a CSV text with one line per stored barcode.
     */
    public abstract static class CsvExport {
        /**
         * Shared CsvWriter used by escapeCellValue, and through it by CsvEscapeMapper. The
         * constructor is private, so callers reach the export through this field.
         */
        public static final CsvWriter companion = new CsvWriter();

        public static final class CsvWriter {
            private CsvWriter() {
            }

            /**
             * Builds the whole CSV: a header line, then one line per ExportItem in list order.
             * Every line ends with a line feed, the last one included. An empty list gives only
             * the header line. The header order must match the getter order below, or values land
             * under the wrong heading.
             */
            private final String buildCsv(List itemList) {
                List header = CollectionsKt.listOf("name", "format", "type", "content",
                        "description", "foreground color", "background color",
                        "date created", "date last modified");

                StringBuilder builder = new StringBuilder();
                // Header names are joined without escaping, which works only because none of them
                // holds a comma, quote or line feed. The -1 limit means no truncation, so the ...
                // text is never used.
                builder.append(CollectionsKt.joinToString(header, ",",
                        "", "", -1, "...",
                        null));
                builder.append('\n');

                for (Object i : itemList) {
                    ExportItem item = (ExportItem) i;

                    // Every ExportItem field is non-null by construction, so no cell needs a null
                    // check before escaping.
                    List exportItem = CollectionsKt.listOf(
                            item.getName(),
                            item.getFormat(),
                            item.getType(),
                            item.getContent(),
                            item.getDescription(),
                            item.getForegroundColor(),
                            item.getBackgroundColor(),
                            item.getDateCreated(),
                            item.getDateModified());

                    // CsvEscapeMapper escapes each cell, so a description such as a,b is written
                    // quoted as "a,b" and stays one column.
                    builder.append(CollectionsKt.joinToString(exportItem, ",",
                            "", "", -1, "...",
                            new CsvEscapeMapper()));
                    builder.append('\n');
                }

                String result = builder.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                return result;
            }

            /**
             * Static bridge from CsvEscapeMapper, through formatCell, to the shared instance's
             * escapeCsvField. A null value fails the parameter check with a NullPointerException.
             */
            private static final CharSequence escapeCellValue(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return CsvExport.companion.escapeCsvField(it);
            }

            /**
             * Worked example: say "hi", ok contains a comma and quotes, so each quote is doubled
             * and the whole value is wrapped, giving "say ""hi"", ok". A value with none of the
             * three characters, such as ABC-123, or an empty string, comes back unchanged.
             */
            public final String escapeCsvField(String value) {
                Intrinsics.checkNotNullParameter(value, "value");

                // If the field contains commas, quotes, or newlines, it is enclosed in quotes.
                // If the field contains quotes, they are replaced by two quotes.
                if (StringsKt.contains(value, ",", false) ||
                        StringsKt.contains(value, "\"", false) ||
                        StringsKt.contains(value, "\n", false)) {
                    String escapedValue = StringsKt.replace(value, "\"", "\"\"", false);
                    return "\"" + escapedValue + "\"";
                }

                return value;
            }

            /**
             * Converts each Barcode, in list order, into an ExportItem of plain strings, then
             * hands the list to buildCsv. Stored colors are strings holding a decimal int and are
             * parsed with Integer.parseInt. A non-numeric or out-of-range color string throws
             * NumberFormatException and aborts the whole export.
             */
            public final String exportBarcodes(ArrayList storedBarcodes) {
                Intrinsics.checkNotNullParameter(storedBarcodes, "storedBarcodes");

                // For a list, collectionSizeOrDefault returns its size, so the result list is
                // sized once for all items.
                ArrayList exportItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedBarcodes, 10));
                int size = storedBarcodes.size();
                int index = 0;
                while (index < size) {
                    Barcode it = (Barcode) storedBarcodes.get(index);
                    index++;
                    String name = it.getName();
                    String format = it.getFormat();
                    String type = it.getType();
                    String content = it.getContent();
                    String description = it.getDescription();

                    ColorFormatter colorFormatter = ColorFormatter.instance;
                    // Parsing is needed because formatRgbHex takes an int. The formatted strings
                    // are what appear in the two color columns.
                    String foregroundColor = colorFormatter.formatRgbHex(Integer.parseInt(it.getForegroundColor()));
                    String backgroundColor = colorFormatter.formatRgbHex(Integer.parseInt(it.getBackgroundColor()));
                    // The creation date is written in its toString form, not in the dd.MM pattern
                    // used elsewhere in this class.
                    String dateCreated = it.getDateCreated().toString();
                    Intrinsics.checkNotNullExpressionValue(dateCreated, "toString(...)");
                    // A barcode that was never modified gets an empty cell. Using an empty string
                    // rather than null keeps ExportItem's non-null check from throwing.
                    String dateModified = it.getDateLastModified() != null ? String.valueOf(it.getDateLastModified()) : "";
                    exportItems.add(new ExportItem(
                            name, format, type, content, description,
                            foregroundColor,
                            backgroundColor,
                            dateCreated,
                            dateModified));
                }

                return buildCsv(exportItems);
            }

            /**
             * Called by CsvEscapeMapper for each cell; it only forwards to escapeCellValue.
             */
            public static CharSequence formatCell(String value) {
                return escapeCellValue(value);
            }

        }

        /**
         * Immutable row of nine string cells, one per CSV column. Every field is checked non-null
         * on construction, so a null from a Barcode getter fails here with a NullPointerException
         * naming the field. equals, hashCode and toString cover all nine fields in the same order.
         */
        private static final class ExportItem {
            private final String name;
            private final String format;
            private final String type;
            private final String content;
            private final String description;
            private final String foregroundColor;
            private final String backgroundColor;
            private final String dateCreated;
            private final String dateModified;

            public ExportItem(String name, String format, String type, String content,
                              String description, String foregroundColor,
                              String backgroundColor, String dateCreated,
                              String dateModified) {

                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(format, "format");
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(content, "content");
                Intrinsics.checkNotNullParameter(description, "description");
                Intrinsics.checkNotNullParameter(foregroundColor, "foregroundColor");
                Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
                Intrinsics.checkNotNullParameter(dateCreated, "dateCreated");
                Intrinsics.checkNotNullParameter(dateModified, "dateModified");

                this.name = name;
                this.format = format;
                this.type = type;
                this.content = content;
                this.description = description;
                this.foregroundColor = foregroundColor;
                this.backgroundColor = backgroundColor;
                this.dateCreated = dateCreated;
                this.dateModified = dateModified;
            }

            public final String getBackgroundColor() {
                return backgroundColor;
            }

            public final String getContent() {
                return content;
            }

            public final String getDateCreated() {
                return dateCreated;
            }

            public final String getDateModified() {
                return dateModified;
            }

            public final String getDescription() {
                return description;
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof ExportItem)) return false;

                ExportItem other = (ExportItem) obj;
                if (!Intrinsics.areEqual(this.name, other.name)) return false;
                if (!Intrinsics.areEqual(this.format, other.format)) return false;
                if (!Intrinsics.areEqual(this.type, other.type)) return false;
                if (!Intrinsics.areEqual(this.content, other.content)) return false;
                if (!Intrinsics.areEqual(this.description, other.description)) return false;
                if (!Intrinsics.areEqual(this.foregroundColor, other.foregroundColor)) return false;
                if (!Intrinsics.areEqual(this.backgroundColor, other.backgroundColor)) return false;
                if (!Intrinsics.areEqual(this.dateCreated, other.dateCreated)) return false;
                if (!Intrinsics.areEqual(this.dateModified, other.dateModified)) return false;

                return true;
            }

            public final String getForegroundColor() {
                return foregroundColor;
            }

            public final String getFormat() {
                return format;
            }

            public final String getName() {
                return name;
            }

            /**
             * Standard 31-multiplier hash over the fields in declaration order; int overflow
             * simply wraps. It agrees with equals because both use the same nine fields.
             */
            public int hashCode() {
                int result = name.hashCode();
                result = 31 * result + format.hashCode();
                result = 31 * result + type.hashCode();
                result = 31 * result + content.hashCode();
                result = 31 * result + description.hashCode();
                result = 31 * result + foregroundColor.hashCode();
                result = 31 * result + backgroundColor.hashCode();
                result = 31 * result + dateCreated.hashCode();
                return 31 * result + dateModified.hashCode();
            }

            public final String getType() {
                return type;
            }

            public String toString() {
                return "ExportItem(name=" + name
                        + ", format=" + format
                        + ", type=" + type
                        + ", content=" + content
                        + ", description=" + description
                        + ", foregroundColor=" + foregroundColor
                        + ", backgroundColor=" + backgroundColor
                        + ", dateCreated=" + dateCreated
                        + ", dateModified=" + dateModified + ")";
            }
        }
    }

    /**
     * Helpers for chips, dates, sample content, printing and sharing of barcodes.
     */
    public static final class GarriRelActions {
        private GarriRelActions() {
        }

        // region HANDLE_UI_ELEMENTS

        /**
         * Colors the chip's background, icon and text according to the given barcode type.
         *
         * @param type the barcode type that determines the chip colors
         */
        public final void applyTypeColors(Context context, Chip chip, String type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(chip, "chip");
            Intrinsics.checkNotNullParameter(type, "type");

            // The text color reuses the icon tint, so label and icon always match. The chip's text
            // and icon themselves are left as they are, unlike in applyTypeChip.
            ChipStyleHelper.Companion colorHelper = ChipStyleHelper.instance;

            ColorStateList backgroundColor = ColorStateList.valueOf(colorHelper.getTypeBackgroundColor(type, context));
            Intrinsics.checkNotNullExpressionValue(backgroundColor, "valueOf(...)");
            ColorStateList iconColor = ColorStateList.valueOf(colorHelper.getTypeColor(type, context));
            Intrinsics.checkNotNullExpressionValue(iconColor, "valueOf(...)");

            chip.setChipBackgroundColor(backgroundColor);
            chip.setChipIconTint(iconColor);
            chip.setTextColor(iconColor);
        }

        /**
         * Returns the day name and formatted date for the given Date.
         *
         * @param date the date to format
         * @return array where [0] = short day name, [1] = formatted date
         */
        public final String[] getDateParts(Date date) {
            // Both parts use the device's default locale and time zone, so the same Date can give
            // different weekday names and dates on different devices. Day and month have two
            // digits, the year four, separated by dots.
            Intrinsics.checkNotNullParameter(date, "date");

            String[] parts = new String[2];

            // The Calendar is used only to pick the weekday. SHORT asks for the abbreviated name
            // rather than the full one.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            DateFormat fullFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            parts[0] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            parts[1] = fullFormat.format(date);

            return parts;
        }

        /**
         * Returns the human-friendly provider name for a given provider ID.
         *
         * @param providerId The internal provider ID (e.g., "provider_barcode_lookup").
         * @param context    The Android context, needed for string resources.
         * @return A readable provider name.
         */
        public final String getProviderName(String providerId, Context context) {
            // Matches the two known IDs exactly, case included. Any other ID, an empty one
            // included, falls back to the barcode lookup name.
            Intrinsics.checkNotNullParameter(providerId, "providerId");
            Intrinsics.checkNotNullParameter(context, "context");

            if (Intrinsics.areEqual(providerId, "provider_barcode_lookup")) {
                return context.getString(R.string.provider_barcode_lookup);
            } else if (Intrinsics.areEqual(providerId, "provider_codecheck_info")) {
                return context.getString(R.string.provider_codecheck_info);
            } else {
                return context.getString(R.string.provider_barcode_lookup); // fallback name
            }
        }

        /**
         * Returns random sample content for the given barcode format, or a fixed text on error.
         */
        public final String generateSampleValue(String format) {
            // The not-null check sits outside the try, so a null format still throws. Only
            // failures while generating the content are caught below.
            Intrinsics.checkNotNullParameter(format, "format");
            try {
                // Format keys match exactly and only in lowercase. An unknown key, or a known name
                // in another case, gets 5 to 30 lorem words from the default branch.
                switch (format) {
                    case "code39":
                        return LoremIpsum.getInstance().getWords(3, 6);

                    case "qrcode":
                        return LoremIpsum.getInstance().getWords(10, 30);

                    case "itf":
                        // nextLong has an inclusive lower and an exclusive upper bound, so this
                        // yields 99999999999 to 999999999999: the 11-digit lower bound itself or a
                        // 12-digit number. BigInteger only parses the literals, and longValue
                        // gives the same numbers.
                        return String.valueOf(
                                ThreadLocalRandom.current().nextLong(
                                        new BigInteger("99999999999").longValue(),
                                        new BigInteger("1000000000000").longValue()));

                    case "ean8":
                        // The bounds 1000000 inclusive and 10000000 exclusive give exactly 7
                        // digits.
                        return String.valueOf(ThreadLocalRandom.current().nextInt(1000000, 10000000));

                    case "upca":
                        // Gives an 11-digit number from 10000000000 to 99999999999.
                        return String.valueOf(
                                ThreadLocalRandom.current().nextLong(
                                        new BigInteger("10000000000").longValue(),
                                        new BigInteger("100000000000").longValue()));

                    case "code93": {
                        // Uses the word range of code128 but upper-cases the text with the default
                        // locale. Locale casing rules, such as Turkish dotted I, can change
                        // letters.
                        String upperCaseContent = LoremIpsum.getInstance().getWords(3, 11);
                        Intrinsics.checkNotNullExpressionValue(upperCaseContent, "getWords(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String content = upperCaseContent.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(content, "toUpperCase(...)");
                        return content;
                    }

                    case "upce":
                        // Exactly 6 digits, from 100000 to 999999.
                        return String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));

                    case "ean13":
                        // Exactly 12 digits, from 100000000000 to 999999999999.
                        return String.valueOf(ThreadLocalRandom.current().nextLong(
                                new BigInteger("100000000000").longValue(),
                                new BigInteger("1000000000000").longValue()));

                    case "codabar": {
                        // The start and end letters are each drawn independently from a to d. They
                        // surround a 9- or 10-digit number from 999999999 up to 9999999998, giving
                        // for example c1234567890b.
                        String[] characters = {"a", "b", "c", "d"};
                        String firstCharacter = characters[new Random().nextInt(4)];
                        String[] characters2 = {"a", "b", "c", "d"};
                        String lastCharacter = characters2[new Random().nextInt(4)];
                        String randomNumber = String.valueOf(ThreadLocalRandom.current().nextLong(
                                new BigInteger("999999999").longValue(),
                                new BigInteger("10000000000").longValue()));

                        return firstCharacter + randomNumber + lastCharacter;
                    }

                    case "code128":
                        // Same 3 to 11 word range as code93, but keeps the case lorem returns.
                        return LoremIpsum.getInstance().getWords(3, 11);

                    default:
                        return LoremIpsum.getInstance().getWords(5, 30);
                }
            } catch (Exception e) {
                // Any exception is logged and replaced by the fixed fallback text, so callers get
                // a string instead of an exception.
                e.printStackTrace();
                return "Codora";
            }
        }

        /**
         * Updates the TextView with a formatted date string.
         *
         * @param dateView The TextView where the date should be shown.
         * @param date     The date to format and display.
         */
        public final void showDate(TextView dateView, Date date) {
            Intrinsics.checkNotNullParameter(dateView, "dateView");
            Intrinsics.checkNotNullParameter(date, "date");

            Calendar.getInstance().setTime(date);
            // Day, month and year each have two digits, separated by dots, in the default locale
            // and time zone. A new SimpleDateFormat is built on every call, so no formatter is
            // shared between threads.
            DateFormat shortFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
            String formattedDate = shortFormat.format(date);
            dateView.setText(formattedDate);
        }

        /**
         *  Sets the Chip text based on the given barcode’s format.
         */
        public final void setFormatLabel(Context context, Chip chip, String format) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(chip, "chip");
            Intrinsics.checkNotNullParameter(format, "format");

            // The displayed name comes entirely from FormatIconMapper. Only the chip's text
            // changes, not its colors or icon.
            CharSequence formatLabel = FormatIconMapper.instance.getFormatName(format, context);
            chip.setText(formatLabel);
        }

        /**
         * Sets up a Chip’s appearance based on a given barcode type.
         * Updates text, icon, background color, icon tint, and text color.
         */
        public final void applyTypeChip(Context context, Chip chip, String type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(chip, "chip");
            Intrinsics.checkNotNullParameter(type, "type");

            // Applies the same color steps as applyTypeColors, then also sets the type's label and
            // icon from ChipStyleHelper.
            ChipStyleHelper.Companion chipStyleHelper = ChipStyleHelper.instance;

            ColorStateList backgroundColor = ColorStateList.valueOf(chipStyleHelper.getTypeBackgroundColor(type, context));
            Intrinsics.checkNotNullExpressionValue(backgroundColor, "valueOf(...)");

            ColorStateList iconColor = ColorStateList.valueOf(chipStyleHelper.getTypeColor(type, context));
            Intrinsics.checkNotNullExpressionValue(iconColor, "valueOf(...)");

            CharSequence typeLabel = chipStyleHelper.getTypeLabel(type, context);
            chip.setText(typeLabel);
            chip.setChipIcon(chipStyleHelper.getTypeDrawable(type, context));
            chip.setChipBackgroundColor(backgroundColor);
            chip.setChipIconTint(iconColor);
            chip.setTextColor(iconColor);
        }

        /**
         * Renders the barcode at 2048 px and hands the bitmap to the image printer under the given name.
         */
        public final void saveBarcodeImage(Context context, String name, Barcode barcode, BarcodeStyling styling, boolean addResource) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(barcode, "barcode");

            // Renders at 2048 px, twice the size shareBarcodeImage uses. The bitmap goes to the
            // system print flow via PrintHelper, with name as the job name; no file is written
            // here.
            Bitmap bitmap = BarcodeRenderer.INSTANCE.renderBitmap(
                    context, barcode, styling, addResource, 2048);

            PrintHelper imageHelper = new PrintHelper(context);
            // Scale mode 1 is PrintHelper.SCALE_MODE_FIT, so the whole image fits on the page
            // without cropping.
            imageHelper.setScaleMode(1);

            // Throws a NullPointerException if the renderer returned null, before any print job
            // starts.
            Intrinsics.checkNotNull(bitmap);

            imageHelper.printBitmap(name, bitmap);
        }

        // region shareImages

        /**
         * Generates and shares the barcode image using Android’s share intent.
         *
         * @param barcode The barcode object to render and share.
         */
        public final void shareBarcodeImage(Context context, Barcode barcode,
                                            BarcodeStyling styling, boolean addResource) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(barcode, "barcode");

            // The share sheet title depends on isQrCode: one string for QR codes, another for all
            // other barcodes.
            String shareTitle = barcode.isQrCode() ? context.getString(R.string.share_qrcode) : context.getString(R.string.share_barcode);
            Intrinsics.checkNotNull(shareTitle);

            // Shared images are rendered at 1024 px, half the print size.
            Bitmap qrCodeBitmap = BarcodeRenderer.INSTANCE.renderBitmap(context, barcode, styling, addResource, 1024);

            FileShare.FileShareHelpers fileShareHelpers = FileShare.factory;
            Intrinsics.checkNotNull(qrCodeBitmap);
            fileShareHelpers.shareBitmap(context, shareTitle, qrCodeBitmap);
        }

        /**
         * Shares a text file using Android's share intent.
         *
         * @param filename The name of the file to create and share.
         * @param content  The text content to write into the file.
         */
        public final void shareTextFile(Context context, String filename, String content) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(filename, "filename");
            Intrinsics.checkNotNullParameter(content, "content");

            FileShare.FileShareHelpers fileShareHelpers = FileShare.factory;
            // FileShare first writes the text to a cache file named filename. Its Uri is then
            // attached as EXTRA_STREAM, so receivers get a file attachment rather than inline
            // text.
            Uri uri = fileShareHelpers.saveTextToCache(context, content, filename);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser title is always the backup string, whatever the file holds.
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_backup)));
        }
        // endregion

        /**
         * Sets the default surface variant color and tint color for all provided Chip instances.
         */
        public final void applyDefaultChipColors(Context context, Chip... chips) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(chips, "chips");

            // Theme colors are resolved again for each chip, and with no chips the loop does
            // nothing. Unlike the type-based methods, this resets chips to the theme's
            // surface-variant colors whatever they show.
            for (Chip chip : ArraysKt.toList(chips)) {
                ColorStateList backgroundColor = ColorStateList.
                        valueOf(ThemeUtils.getThemeColor(context, R.attr.colorSurfaceVariant, 0));
                Intrinsics.checkNotNullExpressionValue(backgroundColor, "valueOf(...)");

                ColorStateList iconColor = ColorStateList.valueOf(
                        ThemeUtils.getThemeColor(context, R.attr.colorOnSurfaceVariant, 0));
                Intrinsics.checkNotNullExpressionValue(iconColor, "valueOf(...)");

                chip.setChipBackgroundColor(backgroundColor);
                chip.setChipIconTint(iconColor);
                chip.setTextColor(iconColor);
            }
        }
    }
    // endregion

    public static final class BitmapUtils {
        /**
         * Shared instance for the instance methods. configureDecoder is static so that
         * HeaderDecodeListener can call it without this instance.
         */
        public static final BitmapUtils INSTANCE = new BitmapUtils();

        private BitmapUtils() {
        }

        /**
         * Entry point for HeaderDecodeListener. ImageDecoder calls it once per decode, after the
         * header is read and before the pixels are decoded.
         */
        public static void configureDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
            setSoftwareAllocator(decoder, info, source);
        }

        private static final void setSoftwareAllocator(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            Intrinsics.checkNotNullParameter(info, "<unused var>");
            Intrinsics.checkNotNullParameter(source, "<unused var>");

            // A software allocator keeps the decoded bitmap out of hardware memory, so its pixels
            // can be read and drawn with a software Canvas. Only the decoder changes; info and
            // source are not used.
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        /**
         * Decodes the image at uri with ImageDecoder only when SdkVersions reports Android 11 or
         * later. On older versions, or for a null uri, it returns null without reading anything.
         * Decoding errors reach the caller as IOException.
         */
        public final Bitmap loadBitmap(Uri uri, Context context) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(context, "context");

            if (SdkVersions.instance.isAndroid11OrLater()) {
                if (uri == null) return null;
                ImageDecoder.Source source = ImageDecoderHelper.createSource(context.getContentResolver(), uri);
                Intrinsics.checkNotNullExpressionValue(source, "createSource(...)");
                // HeaderDecodeListener switches the decoder to the software allocator before the
                // pixels are decoded.
                Bitmap result = ImageDecoder.decodeBitmap(source, new HeaderDecodeListener());
                Intrinsics.checkNotNullExpressionValue(result, "decodeBitmap(...)");
                return result;
            }
            return null;
        }

        /**
         * Writes bitmap as a PNG named fileName plus .png in the app's cache or files directory
         * and returns the file's absolute path. An existing file with that name is replaced. A
         * null bitmap returns null and writes nothing.
         */
        public final String saveBitmapToFile(Context context, Bitmap bitmap, String fileName, boolean useCacheFolder) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                if (bitmap == null) return null;

                // .png is always appended, so fileName must come without an extension; for
                // example, qr_1 becomes qr_1.png in the chosen directory.
                File targetDir = useCacheFolder
                        ? new File(context.getCacheDir(), fileName + ".png")
                        : new File(context.getFilesDir(), fileName + ".png");

                FileOutputStream stream = new FileOutputStream(targetDir);
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable t) {
                    // On failure, t is handed to closeFinally together with the stream, so the
                    // stream is closed before t propagates.
                    try {
                        throw t;
                    } finally {
                        CloseablesKt.closeFinally(stream, t);
                    }
                }
                // Normal path: the stream is closed with no pending error before the path is
                // returned.
                CloseablesKt.closeFinally(stream, null);
                return targetDir.getAbsolutePath();
            } catch (Throwable thrown) {
                // Every throwable, FileNotFoundException from opening the file included, is
                // rethrown unchanged through sneakyThrow, so the method needs no throws clause.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns null for a null path or a missing file. BitmapFactory.decodeFile also returns
         * null when the file can't be decoded, so callers must handle null in all three cases.
         */
        public final Bitmap loadBitmapFromPath(String path) {
            if (path == null) return null;
            File file = new File(path);
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            }
            return null;
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
            // The RuntimeException return type only lets callers write throw sneakyThrow(...); no
            // value is ever returned.
            throw (T) thrown;
        }

    }

}
