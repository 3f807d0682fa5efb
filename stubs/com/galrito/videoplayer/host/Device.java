/*
 * Stand-in for the parts of a phone that the app talks to, set up on folders of this machine: the
 * internal storage (Environment.getExternalStorageDirectory()), an optional removable SD card, the
 * media store over both, and the documents provider over the card. It also plays the user where
 * the host asks one: granting the storage permission, picking the card's tree and reading the
 * screen.
 */
package com.galrito.videoplayer.host;

import android.Manifest;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    private static SdCardProvider sdCard;

    /**
     * The card is null when the device has none.
     */
    public static void install(File internalStorage, File card) {
        ShadowEnvironment.setExternalStorageDirectory(internalStorage.toPath());
        List<File> storage = new ArrayList<>();
        storage.add(internalStorage);
        if (card != null) {
            storage.add(card);
            sdCard = new SdCardProvider(card);
            register(SdCardProvider.AUTHORITY, sdCard);
        }
        register(MediaStore.AUTHORITY, new MediaStoreProvider(storage));
    }

    private static void register(String authority, ContentProvider provider) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(authority, provider);
    }

    public static void grantStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The result that the document picker gives when the user picks the card's root folder.
     */
    public static Intent pickSdCardTree() {
        return pickSdCardFolder("");
    }

    /**
     * The result when the user picks a folder on the card, given by its path under the card,
     * instead of the card itself.
     */
    public static Intent pickSdCardFolder(String folder) {
        return new Intent().setData(DocumentsContract.buildTreeDocumentUri(SdCardProvider.AUTHORITY, sdCard.rootId() + folder));
    }

    /**
     * Runs the main looper, where the app's background loads deliver, until done says so or ten
     * seconds have passed.
     */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * The texts that a view shows, as a user reads them: each text view's, followed by two spaces.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "  ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
