/*
 * Stand-in for Play services' open-source licence list (play-services-oss-licenses, which no
 * registry serves here): lists the libraries named in res/raw/third_party_license_metadata (lines
 * "offset:length name") and shows a library's licence from res/raw/third_party_licenses on a tap,
 * the two resources the real library reads.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] licenses = readRaw("third_party_licenses");
        List<String> names = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        String metadata = new String(readRaw("third_party_license_metadata"), StandardCharsets.UTF_8);
        for (String line : metadata.split("\n")) {
            int space = line.indexOf(' ');
            int colon = line.indexOf(':');
            if (space < 0 || colon < 0 || colon > space) {
                continue;
            }
            int start = Integer.parseInt(line.substring(0, colon));
            int length = Integer.parseInt(line.substring(colon + 1, space));
            names.add(line.substring(space + 1));
            texts.add(new String(licenses, start, length, StandardCharsets.UTF_8));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap opens a dialog here, where the library opens its own licence screen for the entry.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setTitle(names.get(position)).setMessage(texts.get(position)).show());
        setContentView(list);
    }

    private byte[] readRaw(String name) {
        int id = getResources().getIdentifier(name, "raw", getPackageName());
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Licence resource " + name + " unreadable", e);
        }
    }
}
