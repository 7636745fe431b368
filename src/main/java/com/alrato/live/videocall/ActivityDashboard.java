/*
 * Shows two horizontal carousels, one of three drawables and one of the strings in the
 * scroll_texts array. Each adapter is an anonymous subclass whose load() appends one more copy of
 * the original items to the adapter's list and then posts a refresh, so the lists can keep growing
 * as they are scrolled.
 */
package com.alrato.live.videocall;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.live.videocall.adapter.AdapterScrollCustom;
import com.alrato.live.videocall.adapter.AdapterScrollText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity;

public class ActivityDashboard extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Arrays.asList gives a fixed-size list, so the adapter gets an ArrayList copy it can
        // grow, while images stays the unchanged set that load() appends again.
        final List<Integer> images = Arrays.asList(R.drawable.scroll_red, R.drawable.scroll_green, R.drawable.scroll_blue);
        final RecyclerView recyclerImages = findViewById(R.id.recyclerImages);
        recyclerImages.setAdapter(new AdapterScrollCustom(this, new ArrayList<>(images)) {
            @Override
            public void load() {
                girls.addAll(images);
                // Posting runs notifyDataSetChanged on a later main-loop pass, outside any layout
                // or scroll pass in progress, where RecyclerView rejects change notifications.
                recyclerImages.post(this::notifyDataSetChanged);
            }
        });

        final List<String> texts = Arrays.asList(getResources().getStringArray(R.array.scroll_texts));
        final RecyclerView recyclerTexts = findViewById(R.id.recyclerTexts);
        recyclerTexts.setAdapter(new AdapterScrollText(this, new ArrayList<>(texts)) {
            @Override
            public void load() {
                list.addAll(texts);
                recyclerTexts.post(this::notifyDataSetChanged);
            }
        });
    }
}
