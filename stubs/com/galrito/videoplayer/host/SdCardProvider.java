/*
 * Stand-in for the platform's external storage documents provider
 * (com.android.externalstorage.documents) over one removable SD card folder. It serves the tree
 * that the user picks after ACTION_OPEN_DOCUMENT_TREE: a document's name, a folder's children,
 * and delete. A document's id is "<volume>:<path under the card>", the volume being the card
 * folder's name, as /storage/XXXX-XXXX gives XXXX-XXXX. It is a plain ContentProvider, since
 * Robolectric's resolver asks in the query form that DocumentsProvider refuses.
 */
package com.galrito.videoplayer.host;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;

public class SdCardProvider extends QueryOnlyProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * The method and extra that DocumentsContract.deleteDocument calls with; the platform hides
     * their constants.
     */
    private static final String METHOD_DELETE_DOCUMENT = "android:deleteDocument";
    private static final String EXTRA_URI = "uri";

    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE};

    private final File card;

    public SdCardProvider(File card) {
        this.card = card;
    }

    /**
     * The id of the card's root folder, the tree that the user picks.
     */
    public String rootId() {
        return card.getName() + ":";
    }

    /**
     * Answers a document's URI with its own row, and a children URI with a row for each child.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String documentId = DocumentsContract.getDocumentId(uri);
        MatrixCursor result = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        File file = toFile(documentId);
        if (file == null) {
            return result;
        }
        if (!"children".equals(uri.getLastPathSegment())) {
            addRow(result, documentId, file);
            return result;
        }
        String prefix = documentId.endsWith(":") ? documentId : documentId + "/";
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            addRow(result, prefix + children[i].getName(), children[i]);
        }
        return result;
    }

    private void addRow(MatrixCursor cursor, String documentId, File file) {
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_DELETE_DOCUMENT.equals(method)) {
            Uri document = extras.getParcelable(EXTRA_URI);
            File file = toFile(DocumentsContract.getDocumentId(document));
            if (file == null || !file.delete()) {
                throw new IllegalArgumentException("No document to delete: " + document);
            }
            return null;
        }
        return super.call(method, arg, extras);
    }

    /**
     * The file on the card that the id names, or null when there is none.
     */
    private File toFile(String documentId) {
        if (!documentId.startsWith(rootId())) {
            return null;
        }
        File file = new File(card, documentId.substring(rootId().length()));
        return file.exists() ? file : null;
    }
}
