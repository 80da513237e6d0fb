/*
 * Binds a list of saved QrCode entries to rows that show each entry's name, bitmap, date and a
 * short, type-specific description. onBindViewHolder picks a small type layout by the code's type
 * string and builds the description text, including a summary parsed from vCard content. Each
 * ViewHolder turns a tap, long tap, export press or share press into a call on the
 * OnClickListener, passing the QrCode found at the holder's current adapter position. The list
 * given to the constructor is read directly at every bind and click, so a change to it must be
 * followed by RecyclerView's notify calls.
 */
package com.beltalia.michael.qrtools.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.data.QrCode;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyCodesAdapter extends RecyclerView.Adapter<MyCodesAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; holder positions index straight into it.
     */
    private ArrayList<QrCode> qrCodes;
    private OnClickListener mListener;
    private Context context;
    private static final int WIDTH = 500;
    private static final int HEIGHT = 500;

    public MyCodesAdapter(Context context, ArrayList<QrCode> qrCodes, OnClickListener listener) {
        this.qrCodes = qrCodes;
        this.mListener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public MyCodesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qrcode, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MyCodesAdapter.ViewHolder holder, int position) {

        // This stays null for an unknown type, and for a vCard that has neither a phone nor an
        // email, so the description is hidden in those cases.
        String typeExtra = null;

        QrCode qrCode = qrCodes.get(position);
        holder.name.setText(qrCode.getName());
        holder.code.setImageBitmap(qrCode.getCode());
        Date date = qrCode.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Formats the date as day, month and two-digit year, separated by dots; only this string
        // ends up on screen.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        String dayOfTheWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String showDate = simpleDateFormat.format(date);
        String dateAndDay = dayOfTheWeek + ", " + showDate;

        holder.date.setText(showDate);

        String type = qrCode.getType();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled holders still hold the previous row's type layout; clearing it stops a second
        // layout from being added next to the old one.
        holder.layoutTypeContainer.removeAllViews();
        // A null type hides the container. An unmatched type string inflates nothing but still
        // leaves the container visible and empty.
        if (type != null && inflater != null) {
            switch (type){
                case "text":
                    inflater.inflate(R.layout.type_text, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    break;
                case "link":
                    inflater.inflate(R.layout.type_link, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    break;
                case "app":
                    inflater.inflate(R.layout.type_app, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    break;
                case "wifi":
                    inflater.inflate(R.layout.type_wifi, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    // Only content that starts with "WIFI:S:" and contains ";T:" is shortened to the
                    // text between "S:" and ";T:". For example "WIFI:S:Home;T:WPA;P:x;;" becomes
                    // "SSID: Home". Other wifi content is shown as stored.
                    if(typeExtra.startsWith("WIFI:S:") && typeExtra.contains(";T:")){
                        typeExtra = "SSID: " + typeExtra.substring(typeExtra.indexOf("S:") + 2, typeExtra.indexOf(";T:"));
                    }
                    break;
                case "vcard":
                    inflater.inflate(R.layout.type_vcard, holder.layoutTypeContainer);
                    // first() gives the first vCard parsed from the content, or null when none
                    // could be parsed, in which case the raw content is shown.
                    VCard vcard = Ezvcard.parse(qrCode.getContent()).first();
                    if (vcard != null) {

                        List<Telephone> telephones = vcard.getTelephoneNumbers();
                        List<Email> emails = vcard.getEmails();
                        List<Address> addresses = vcard.getAddresses();
                        String phone = null;
                        String phone2 = null;
                        String email = null;
                        String email2 = null;
                        // phone ends up as the first telephone that has text, and phone2 as the
                        // next one after it. Numbers stored without text, for which getText
                        // returns null, are skipped over, and any beyond the second are ignored.
                        if (telephones != null) {
                            for (Telephone telephone : telephones) {
                                if (phone == null) {
                                    phone = telephone.getText();
                                } else if (phone2 == null) {
                                    phone2 = telephone.getText();
                                }
                            }
                        }

                        // This is the same first-two selection, applied to email values.
                        if (emails != null) {
                            for (Email value : emails) {
                                if (email == null) {
                                    email = value.getValue();
                                } else if (email2 == null) {
                                    email2 = value.getValue();
                                }
                            }
                        }
                        if (phone != null) {
                            if (email != null) {
                                typeExtra = phone + ", " + email;
                            } else {
                                typeExtra = phone;
                            }
                        } else {
                            if (phone2 != null) {
                                if (email != null) {
                                    typeExtra = phone2 + ", " + email;
                                } else {
                                    typeExtra = phone2;
                                }
                            } else {
                                if (email != null) {
                                    typeExtra = email;
                                }
                            }
                        }
                    } else {
                        typeExtra = qrCode.getContent();
                    }
                    break;
                case "phone":
                    inflater.inflate(R.layout.type_phone, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    break;
                case "email":
                    inflater.inflate(R.layout.type_email, holder.layoutTypeContainer);
                    typeExtra = qrCode.getContent();
                    break;
            }
            // The container is shown after the switch, so even an unmatched type makes it visible.
            holder.layoutTypeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTypeContainer.setVisibility(View.GONE);
        }

        if (typeExtra != null) {
            holder.description.setText(typeExtra);
            // recycled holders may have hidden the description before
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        int positionLast = qrCodes.size();
    }

    @Override
    public int getItemCount() {
        return qrCodes.size();
    }

    /**
     * Holds one row's views and forwards its interactions. A tap opens the details, a long tap
     * asks for deletion, and the two buttons request export and share.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private TextView name, description, date;
        private ImageView code;
        private Context context;
        private View line;
        private LinearLayout layoutTypeContainer;
        private Bitmap bitmap;
        private ImageButton export;
        private ImageButton share;

        ViewHolder(View itemView, final Context context) {
            super(itemView);
            this.context = context;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
            code = itemView.findViewById(R.id.qrcode);
            date = itemView.findViewById(R.id.date);
            line = itemView.findViewById(R.id.line);
            layoutTypeContainer = itemView.findViewById(R.id.layout_type_container);
            export = itemView.findViewById(R.id.button_export);
            share = itemView.findViewById(R.id.button_share);

            export.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION, which is -1, while the item is being
                    // removed or the layout is pending; returning early avoids calling get(-1) on
                    // the list.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mListener.prepareExportQrCode(qrCodes.get(position));
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mListener.shareQrCode(qrCodes.get(position));
                }
            });
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The position is passed along with the item so that the listener can locate the row
            // again.
            mListener.goToQrCodeDetails(qrCodes.get(position), position);
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            // The long click is reported as handled even when there is no position, so a plain
            // click does not follow it.
            if (position == RecyclerView.NO_POSITION) return true;
            mListener.deleteQrCode(qrCodes.get(position), position);
            return true;
        }
    }

    /**
     * Implemented by the screen that owns the list. The calls pass the QrCode from the current
     * list position, and the position as well for delete and details.
     */
    public interface OnClickListener {
        void deleteQrCode(QrCode qrCode, int position);

        void shareQrCode(QrCode qrCode);

        Bitmap encodeAsBitmap(String content, int width, int height, int backgroundColor);

        void prepareExportQrCode(QrCode qrCode);

        void goToQrCodeDetails(QrCode qrCode, int position);
    }

}
