/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain fragment whose view is an empty FrameLayout. A tap on it reaches the map's click listener
 * with the camera target, as a tap on a real map reaches it with the tapped point.
 */
public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();
  private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

  public SupportMapFragment() {
    super();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout view = new FrameLayout(inflater.getContext());
    view.setOnClickListener(v -> map.dispatchMapClick());
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!pendingCallbacks.isEmpty()) {
      deliverLater();
    }
  }

  /**
   * Like the real map, hands the map over later on the main thread, never inside this call, and
   * only while the fragment has a view; a callback asked for before that waits for the view.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    pendingCallbacks.add(callback);
    if (getView() != null) {
      deliverLater();
    }
  }

  private void deliverLater() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (getView() == null) {
        return;
      }
      List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
      pendingCallbacks.clear();
      for (OnMapReadyCallback callback : callbacks) {
        callback.onMapReady(map);
      }
    });
  }
}
