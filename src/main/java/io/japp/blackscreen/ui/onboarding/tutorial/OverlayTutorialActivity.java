package io.japp.blackscreen.ui.onboarding.tutorial;

import D0.m_2;

import E0.s_2;

import G0.b0_2;
import G0.e0_2;
import G0.n_2;
import G0.x_2;

import T.S_2;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.MediaSourceList;

import databinding.OverlayTutorialBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import k6.i_2;

import app.activity.DialogOrTutorialClickListener;
import app.activity.StoreOrOverlaySettingsClickListener;

import playback.PlayerListener;

import app.video.cache.VideoCacheProvider;

import w4.M_2;
import w4.N_2;
import w4.u_2;

import x0.e_2;
import x0.p_2;
import x0.r_2;

/**
 * Onboarding screen that explains how to allow drawing over other apps on the current device
 * brand, plays a looping tutorial video, and closes itself with RESULT_OK once that permission is
 * granted.
 */
public final class OverlayTutorialActivity extends AppCompatActivity {
    public OverlayTutorialBinding binding;
    public boolean overlayPermissionGranted;
    public ExoPlayerImpl player;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S_2.a(getWindow(), false);
        OverlayTutorialBinding bindingInflate = OverlayTutorialBinding.inflate(getLayoutInflater());
        this.binding = bindingInflate;
        setContentView(bindingInflate.getRoot());
        // Remembered so that onResume can tell when the permission was granted in the meantime
        this.overlayPermissionGranted = Settings.canDrawOverlays(this);
        OverlayTutorialBinding binding2 = this.binding;
        binding2.toolbar.setNavigationOnClickListener(new DialogOrTutorialClickListener(this, 1));
        OverlayTutorialBinding binding3 = this.binding;
        String manufacturer = Build.MANUFACTURER;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing independent of the device language, so brand matching
        // behaves the same on every locale.
        String lowerCase = manufacturer.toLowerCase(locale);
        String instructions = i_2.l(lowerCase, "samsung") ? "On Samsung: Settings → Apps → ⁝ menu → Special access → Display over other apps" : (i_2.l(lowerCase, "xiaomi") || i_2.l(lowerCase, "redmi") || i_2.l(lowerCase, "poco")) ? "On Xiaomi/Redmi: Settings → Apps → Manage apps → Select app → Other permissions → Display over other apps" : i_2.l(lowerCase, "oneplus") ? "On OnePlus: Settings → Apps → Special app access → Display over other apps" : i_2.l(lowerCase, "oppo") ? "On Oppo: Settings → Privacy → Permission manager → Display over other apps" : i_2.l(lowerCase, "vivo") ? "On Vivo: Settings → More settings → Permission management → Display over other apps" : i_2.l(lowerCase, "realme") ? "On Realme: Settings → App management → Display over other apps" : (i_2.l(lowerCase, "huawei") || i_2.l(lowerCase, "honor")) ? "On Huawei/Honor: Settings → Apps → Apps → ⁝ menu → Special access → Display over other apps" : i_2.l(lowerCase, "google") ? "On Pixel: Settings → Apps → Special app access → Display over other apps" : (i_2.l(lowerCase, "motorola") || i_2.l(lowerCase, "lenovo")) ? "On Motorola: Settings → Apps & notifications → Special app access → Display over other apps" : i_2.l(lowerCase, "asus") ? "On ASUS: Settings → Apps → ⁝ menu → Special access → Display over other apps" : i_2.l(lowerCase, "nokia") ? "On Nokia: Settings → Apps & notifications → Advanced → Special app access → Display over other apps" : i_2.l(lowerCase, "sony") ? "On Sony: Settings → Apps → Special app access → Display over other apps" : i_2.l(lowerCase, "lg") ? "On LG: Settings → Apps → ⁝ menu → Special access → Display over other apps" : i_2.l(lowerCase, "infinix") ? "On Infinix: Settings → Apps → Special app access → Display over other apps" : "Go to Settings → Apps → Special app access → Display over other apps";
        binding3.description.setText(instructions);
        OverlayTutorialBinding binding4 = this.binding;
        binding4.button.setOnClickListener(new StoreOrOverlaySettingsClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        e_2 exoPlayer = this.player;
        // The player is null before the first onStart and after every onStop.
        if (exoPlayer != null) {
            exoPlayer.G();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        e_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.x();
        }
        // Finishes only on a change from denied to granted. If the permission was already granted
        // at creation, the screen stays open until the user leaves it. -1 is RESULT_OK.
        if (!this.overlayPermissionGranted && Settings.canDrawOverlays(this)) {
            Log.d("OverlayTutorial", "Overlay permission granted, finishing tutorial");
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onStart() {
        String url;
        super.onStart();
        // onStop releases and clears the player, so each return to the foreground builds a new one
        // here. The null check prevents building a second player while one still exists.
        if (this.player == null) {
            VideoCacheProvider cacheProvider = VideoCacheProvider.INSTANCE;
            // Network source wrapped by a data source that reads from and writes to the shared video cache
            D0.j_2.a_2 httpFactory = new D0.j_2.a_2();
            D0.i_2.a_2 upstreamFactory = new D0.i_2.a_2(this, httpFactory);
            E0.d_2.a_2 cacheFactory = new E0.d_2.a_2();
            cacheFactory.b = new m_2.a_2();
            cacheFactory.a = cacheProvider.getOrCreateCache(this);
            cacheFactory.c = upstreamFactory;
            cacheFactory.d = 2;
            N0.m_2 mediaSourceFactory = new N0.m_2(new D0.i_2.a_2(this), new U0.j_2());
            mediaSourceFactory.b = cacheFactory;
            N0.m_2.a_2 delegate = mediaSourceFactory.a;
            if (cacheFactory != delegate.d) {
                delegate.d = cacheFactory;
                delegate.b.clear();
                delegate.c.clear();
            }
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            A0.a_2.p(!playerBuilder.v);
            playerBuilder.d = new n_2(mediaSourceFactory);
            A0.a_2.p(!playerBuilder.v);
            playerBuilder.v = true;
            int sdkInt = A0.O.a_5;
            ExoPlayerImpl exoPlayerImpl = new ExoPlayerImpl(playerBuilder);
            // Loop the video without sound
            exoPlayerImpl.C(2);
            exoPlayerImpl.x0();
            float volume = A0.O.g(0.0f, 0.0f, 1.0f);
            if (exoPlayerImpl.Y != volume) {
                exoPlayerImpl.Y = volume;
                exoPlayerImpl.q0(1, 2, exoPlayerImpl.B.e * volume);
                exoPlayerImpl.l.e(22, new x_2(volume));
            }
            String manufacturer = Build.MANUFACTURER;
            Locale locale = Locale.ROOT;
            String lowerCase = manufacturer.toLowerCase(locale);
            // This mapping must stay in step with the instruction chain in onCreate: same brands,
            // same order, since the first matching check wins. The key becomes part of the file
            // name, so a Google device gets overlay_pixel.mp4.
            String deviceKey = "samsung";
            if (!i_2.l(lowerCase, "samsung")) {
                if (i_2.l(lowerCase, "xiaomi") || i_2.l(lowerCase, "redmi") || i_2.l(lowerCase, "poco")) {
                    deviceKey = "xiaomi";
                } else if (i_2.l(lowerCase, "oneplus")) {
                    deviceKey = "oneplus";
                } else if (i_2.l(lowerCase, "oppo")) {
                    deviceKey = "oppo";
                } else if (i_2.l(lowerCase, "vivo")) {
                    deviceKey = "vivo";
                } else if (i_2.l(lowerCase, "realme")) {
                    deviceKey = "realme";
                } else if (i_2.l(lowerCase, "huawei") || i_2.l(lowerCase, "honor")) {
                    deviceKey = "huawei";
                } else if (i_2.l(lowerCase, "google")) {
                    deviceKey = "pixel";
                } else if (i_2.l(lowerCase, "motorola") || i_2.l(lowerCase, "lenovo")) {
                    deviceKey = "motorola";
                } else if (i_2.l(lowerCase, "asus")) {
                    deviceKey = "asus";
                } else if (i_2.l(lowerCase, "nokia")) {
                    deviceKey = "nokia";
                } else if (i_2.l(lowerCase, "sony")) {
                    deviceKey = "sony";
                } else if (i_2.l(lowerCase, "lg")) {
                    deviceKey = "lg";
                } else if (i_2.l(lowerCase, "infinix")) {
                    deviceKey = "infinix";
                } else {
                    // Unknown manufacturers get no key and always play the generic video.
                    deviceKey = null;
                }
            }
            if (deviceKey != null) {
                StringBuilder sb = new StringBuilder("https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_");
                sb.append(deviceKey);
                sb.append(".mp4");
                String deviceUrl = sb.toString();
                // The device-specific video is only used when it is already in the cache
                boolean cached;
                try {
                    s_2 cache = cacheProvider.getOrCreateCache(this);
                    Collection spans;
                    // The span set is copied while holding the cache lock, so the emptiness check
                    // never sees a concurrent write half done.
                    synchronized (cache) {
                        E0.j_2 content = cache.c.c(deviceUrl);
                        spans = content != null && !content.c.isEmpty() ? new TreeSet<>((Collection) content.c) : new TreeSet<>();
                    }
                    // Any cached span counts, so a partly downloaded device video is still chosen
                    // over the generic one.
                    cached = !spans.isEmpty();
                } catch (Exception e) {
                    Log.w("VideoCache", "Error checking cache for " + deviceUrl, e);
                    cached = false;
                }
                // When the device video has no cached span, this method does not load it, and the
                // generic video plays instead.
                if (cached) {
                    url = deviceUrl;
                } else {
                    url = "https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_generic.mp4";
                }
            } else {
                url = "https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_generic.mp4";
            }
            Log.d("OverlayTutorial", "Playing tutorial video: ".concat(url));
            Uri uri = Uri.parse(url);
            p_2.a_2.a_3 clippingBuilder = new p_2.a_2.a_3();
            N_2 emptyMap = N_2.J;
            u_2.b_2 emptyIterator = u_2.E;
            M_2 emptyList = M_2.H;
            List streamKeys = Collections.emptyList();
            M_2 subtitleConfigurations = M_2.H;
            p_2.d_2.a_2 liveBuilder = new p_2.d_2.a_2();
            p_2.f_2 requestMetadata = p_2.f_2.a;
            M_2 mediaItems = u_2.C(new p_2("", new p_2.b_2(clippingBuilder), uri != null ? new p_2.e_2(uri, null, null, streamKeys, subtitleConfigurations, -9223372036854775807L) : null, new p_2.d_2(liveBuilder), r_2.B, requestMetadata));
            // Replace the current playlist with the tutorial video
            exoPlayerImpl.x0();
            ArrayList mediaSources = new ArrayList();
            for (int i = 0; i < mediaItems.size(); i++) {
                mediaSources.add(exoPlayerImpl.q.c((p_2) mediaItems.get(i)));
            }
            exoPlayerImpl.x0();
            exoPlayerImpl.k0(exoPlayerImpl.g0);
            exoPlayerImpl.Z();
            exoPlayerImpl.H++;
            ArrayList holders = exoPlayerImpl.o;
            if (!holders.isEmpty()) {
                int size = holders.size();
                // Removing from the end keeps the remaining indices valid while the list shrinks.
                for (int i3 = size - 1; i3 >= 0; i3--) {
                    holders.remove(i3);
                }
                exoPlayerImpl.L = exoPlayerImpl.L.e(size);
            }
            ArrayList newHolders = new ArrayList();
            for (int i4 = 0; i4 < mediaSources.size(); i4++) {
                MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder((N0.u_2) mediaSources.get(i4), exoPlayerImpl.p);
                newHolders.add(holder);
                holders.add(i4, new ExoPlayerImpl.MediaSourceHolderSnapshot(holder.b, holder.a));
            }
            exoPlayerImpl.L = exoPlayerImpl.L.d(newHolders.size());
            e0_2 timeline = new e0_2(holders, exoPlayerImpl.L);
            boolean timelineEmpty = timeline.p();
            int windowCount = timeline.e;
            if (!timelineEmpty && -1 >= windowCount) {
                throw new x0.n_2();
            }
            int startIndex = timeline.a(exoPlayerImpl.G);
            b0_2 playbackInfo = exoPlayerImpl.m0(exoPlayerImpl.g0, timeline, exoPlayerImpl.n0(timeline, startIndex, -9223372036854775807L));
            int state = playbackInfo.e;
            // Player state 1 (idle) is kept as it is. Otherwise the state becomes ended (4) for an
            // empty timeline or a start index past the last window, and buffering (2) in every
            // other case.
            if (startIndex != -1 && state != 1) {
                state = (timeline.p() || startIndex >= windowCount) ? 4 : 2;
            }
            b0_2 newPlaybackInfo = playbackInfo.g(state);
            long startPositionUs = A0.O.F(-9223372036854775807L);
            ExoPlayerImplInternal.MediaSourceListUpdateMessage mediaSourceListUpdateMessage = new ExoPlayerImplInternal.MediaSourceListUpdateMessage(newHolders, exoPlayerImpl.L, startIndex, startPositionUs);
            ExoPlayerImplInternal exoPlayerImplInternal = exoPlayerImpl.k;
            exoPlayerImplInternal.L.h(17, mediaSourceListUpdateMessage).b();
            exoPlayerImpl.v0(newPlaybackInfo, 0, (exoPlayerImpl.g0.b.a.equals(newPlaybackInfo.b.a) || exoPlayerImpl.g0.a.p()) ? false : true, 4, exoPlayerImpl.j0(newPlaybackInfo), -1, false);
            PlayerListener playerListener = new PlayerListener(this);
            exoPlayerImpl.l.a(playerListener);
            exoPlayerImpl.b();
            exoPlayerImpl.x();
            // Assigned only after the player is fully configured, so onPause and onResume never
            // touch a half-built player.
            this.player = exoPlayerImpl;
            OverlayTutorialBinding overlayTutorialBinding = this.binding;
            overlayTutorialBinding.playerView.setPlayer(exoPlayerImpl);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayerImpl exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // Cleared together with the view's reference so nothing keeps using the released player,
        // and the next onStart builds a fresh one.
        this.player = null;
        OverlayTutorialBinding binding = this.binding;
        binding.playerView.setPlayer(null);
    }
}
