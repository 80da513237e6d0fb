package app.barcode;

import java.io.Serializable;
import java.util.Date;

/**
 * One scanned code in the history table: content, format, type, creation date, scan type and
 * whether the entry has been viewed. Position and layout index belong to the list rows only and
 * are not stored.
 */
public final class HistoryEntry implements Serializable {

    private int id;
    private String content;
    private String format;
    private String type;
    private Date dateCreated;
    private int scanType;
    private boolean viewStatus;

    private int position;
    private int layoutIndex;

    public HistoryEntry() {
        this.content = "";
        this.format = "qrcode";
        this.type = "text";
        this.dateCreated = new Date();
    }

    /**
     * Copies content, format, type, creation date and scan type; the entry starts unviewed.
     */
    public HistoryEntry(Barcode barcode) {
        this();
        this.content = barcode.getContent();
        this.format = barcode.getFormat();
        this.type = barcode.getType();
        this.dateCreated = barcode.getDateCreated() != null ? barcode.getDateCreated() : new Date();
        this.scanType = barcode.getScanType();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public boolean isViewed() {
        return viewStatus;
    }

    public void setViewStatus(boolean viewed) {
        this.viewStatus = viewed;
    }

    // Opening an entry from the history list or the home preview marks it as viewed.
    public void setViewed(boolean viewed) {
        setViewStatus(viewed);
    }

    public void setOpened(boolean opened) {
        setViewStatus(opened);
    }

    public int getPosition() {
        return position;
    }

    public int getLayoutIndex() {
        return layoutIndex;
    }
}
