/*
 * Stand-in for the platform's external storage documents provider
 * (com.android.externalstorage.documents) over one removable SD card folder. It serves the tree
 * that the user picks after ACTION_OPEN_DOCUMENT_TREE: the documents' names, the children of a
 * folder, and delete. A document's id is "<volume>:<path under the card>", the volume being the
 * card folder's name, as /storage/XXXX-XXXX gives XXXX-XXXX.
 */
package com.galrito.videoplayer.host;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class SdCardProvider extends DocumentsProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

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

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor roots = new MatrixCursor(projection != null ? projection : new String[]{Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID});
        roots.newRow().add(Root.COLUMN_ROOT_ID, card.getName()).add(Root.COLUMN_DOCUMENT_ID, rootId());
        return roots;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor result = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        addRow(result, documentId, toFile(documentId));
        return result;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        MatrixCursor result = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        File[] children = toFile(parentDocumentId).listFiles();
        if (children != null) {
            for (File child : children) {
                addRow(result, prefix + child.getName(), child);
            }
        }
        return result;
    }

    private void addRow(MatrixCursor cursor, String documentId, File file) {
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4");
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return documentId.startsWith(parentDocumentId);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        if (!toFile(documentId).delete()) {
            throw new FileNotFoundException(documentId);
        }
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(toFile(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    private File toFile(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(rootId())) {
            throw new FileNotFoundException(documentId);
        }
        File file = new File(card, documentId.substring(rootId().length()));
        if (!file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        return file;
    }
}
