/*
 * Acts as a multi-role holder: each constructor sets kind and fills the untyped data and target
 * fields with the two collaborators of one role, and each method casts those fields back to the
 * types its role needs, without checking kind. The roles include a cached Gservices lookup over a
 * ContentResolver with shared static cache state, a byte serializer for message records, a country
 * prefix table, SQLite argument binding, bitmap encoding through a pool, upload completion
 * handling that deletes sent queue rows, JSON parsing, request deduplication and a host resolution
 * check. A method only works on an instance built by its matching constructor. getInstance keeps
 * one static Gservices instance, and release unregisters its observer and drops it.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import bitmap.BitmapResource;
import callback.ValueProvider;
import convert.IntentDispatcher;
import detection.RowBounds;
import engine.DrawableResource;
import files.FileStore;
import geometry.Point;
import helpers.ViewModelScope;
import http.JsonInput;
import imageload.EncodeOptions;
import imageload.ResourceEncoder;
import ipc.CompatMessenger;
import json.JsonAdapter;
import json.JsonFactory;
import json.JsonParseException;
import jsonstream.JsonReader;
import jsonstream.JsonToken;
import logging.AppLogger;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import measurement.QueueStore;
import measurement.UploadCallback;
import measurement.UploadSession;
import messaging.AppMetadata;
import messaging.IntentHandler;
import messaging.PendingRequests;
import messaging.RpcClient;
import metadata.MessageRecord;
import pool.BitmapPool;
import ui.ChannelRecordingPolicy;
import reports.Task;
import responses.ResponseData;
import scan.ScanImage;
import sqlite.SqlBindable;
import sqlite.SqlProgram;
import sqliteimpl.FrameworkProgram;
import tasks.FailureHandler;
import tasks.ParserCallback;
import tasks.Request;
import tasks.ResultCallback;
import transport.TransportSettings;
import tuple.Pair;

import org.joda.time.DateTime;

public class TaggedHolder implements ResourceTranscoder, SqlBindable, ResourceEncoder, ResourceLoader, UploadCallback, IntentDispatcher, ParserCallback, FailureHandler, ValueProvider {
    /**
     * Role tag set by every constructor; only toString, getDelegate and dedupeRequest branch on
     * it, and the other methods read data and target directly.
     */
    public int kind;
    public Object data, target;
    /**
     * The argument is a buffer length, not a tag: it allocates a byte array of that size and a
     * coded output that writes into it, and kind is always 9. finish() later checks that every
     * byte of the array was written.
     */
    public TaggedHolder(int kind){
        this.kind=9;
        this.data=new byte[kind];
        this.target=new CodedOutput.ProtoBuffer((byte[])data, kind);
    }
    public TaggedHolder(int kind, OutputSpec spec){
        this(kind);
        this.kind=9;
    }
    /**
     * On an instance built from an upload session and a name, target holds that name, so the name
     * is returned.
     */
    @Override
    public String getName(){
        return ((String)target);
    }
    // Looks up a Gservices value, using the shared cache and preloading known prefixes
    @Override
    public Object call() {
        // The wrapper passed in must be a kind 8 holder whose target is a loader built with a
        // Context and whose data is the key; readGservice builds exactly that shape.
        TaggedHolder loader = (TaggedHolder) this.target;
        String key = (String) this.data;
        ContentResolver contentResolver = ((Context) loader.target).getContentResolver();
        Object versionToken;
        // Every read and write of the static GservicesCache maps and flags happens under this
        // class lock. The first call creates the maps and registers a GservicesObserver on the
        // content URI, with descendants included because of the true flag.
        synchronized (GservicesCache.class) {
            if (GservicesCache.values == null) {
                GservicesCache.invalidated.set(false);
                GservicesCache.values = new HashMap<>();
                GservicesCache.versionToken = new Object();
                GservicesCache.prefixesLoaded = false;
                contentResolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new GservicesObserver());
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                GservicesCache.values.clear();
                GservicesCache.booleanValues.clear();
                GservicesCache.intValues.clear();
                GservicesCache.longValues.clear();
                GservicesCache.floatValues.clear();
                GservicesCache.versionToken = new Object();
                GservicesCache.prefixesLoaded = false;
            }
            versionToken = GservicesCache.versionToken;
            // containsKey is used instead of a null check, so a key cached as absent (value null)
            // is answered without a new query.
            if (GservicesCache.values.containsKey(key)) {
                return GservicesCache.values.get(key);
            }
            // Keys under a preloaded prefix are served by one bulk query. Once that has run and
            // filled the cache, a miss means the provider has no such key, so null is returned
            // without querying.
            for (String prefix : GservicesCache.PRELOADED_PREFIXES) {
                if (key.startsWith(prefix)) {
                    if (GservicesCache.prefixesLoaded && !GservicesCache.values.isEmpty()) {
                        return null;
                    }
                    // The prefixes go as selection arguments to the prefix URI. Each row is key in
                    // column 0 and value in column 1, gathered into a TreeMap before it is merged
                    // into the cache.
                    Cursor cursor = contentResolver.query(GservicesCache.CONTENT_PREFIX_URI, null, null, GservicesCache.PRELOADED_PREFIXES, null);
                    TreeMap<String, String> map = new TreeMap<>();
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                map.put(cursor.getString(0), cursor.getString(1));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    GservicesCache.values.putAll(map);
                    GservicesCache.prefixesLoaded = true;
                    return GservicesCache.values.get(key);
                }
            }
        }
        // This single key query runs after the lock is released, so other threads' cache lookups
        // are not held up while the provider answers.
        Cursor cursor = contentResolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{key}, null);
        // A null cursor returns null without caching anything, so the next call queries again.
        if (cursor == null) {
            return null;
        }
        String value = null;
        try {
            // With no row, null is cached for the key, so later calls return from the cache at the
            // containsKey check.
            if (!cursor.moveToFirst()) {
                GservicesCache.putValue(versionToken, key, null);
            } else {
                String string = cursor.getString(1);
                if (string != null && string.equals(null)) {
                    string = null;
                }
                GservicesCache.putValue(versionToken, key, string);
                if (string != null) {
                    value = string;
                }
            }
        } finally {
            cursor.close();
        }
        return value;
    }
    /**
     * Needs a kind 5 instance. The layout is type bytes, a zero byte, value (or "" when null), a
     * zero byte, timing and sequence as 4-byte big-endian, then payload. For type "ab", null
     * value, timing 1, sequence 2 and payload {9}, the 13 bytes are 61 62 00 00 00 00 00 01 00 00
     * 00 02 09. writeBytes keeps only the low byte of each char.
     */
    public byte[] serialize(MessageRecord record) {
        ((ByteArrayOutputStream)target).reset();
        try {
            ((DataOutputStream)data).writeBytes(record.type);
            ((DataOutputStream)data).writeByte(0);
            String str = record.value;
            if (str == null) {
                str = "";
            }
            ((DataOutputStream)data).writeBytes(str);
            ((DataOutputStream)data).writeByte(0);
            writeInt((DataOutputStream)data, (long)record.timing);
            writeInt((DataOutputStream)data, (long)record.sequence);
            ((DataOutputStream)data).write(record.payload);
            ((DataOutputStream)data).flush();
            return ((ByteArrayOutputStream)target).toByteArray();
        } catch (IOException e) {
            // IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException((Throwable)e);
        }
    }
    public TaggedHolder(int kind, android.support.v4.media.a_2 tag) {
        this.kind=kind;
        // Kind 5 sets up the stream pair used by serialize. Kind 17 sets up the two parallel lists
        // used by populateCountryRanges. Any other kind leaves both fields null, which is the
        // inert instance getInstance falls back to.
        switch(this.kind){
            case 5:
                this.target=new ByteArrayOutputStream(512);
                this.data=new DataOutputStream((ByteArrayOutputStream)target);
                break;
            case 17:
                this.target=new ArrayList<int[]>();
                this.data=new ArrayList<String>();
                break;
            default:
                this.target=null;
                this.data=null;
                break;
        }
    }
    // Product code prefix ranges and the country codes they map to
    public synchronized void populateCountryRanges() {
        // Synchronized, and it returns at once when the list already has entries, so the table is
        // filled only once even when several threads call it. Each entry is a one-element array (a
        // single prefix) or a two-element low/high pair, and it needs a kind 17 instance.
        if(!((List)target).isEmpty())
            return;
        addRange(new int[]{0, 19}, "US/CA");
        addRange(new int[]{30, 39}, "US");
        addRange(new int[]{60, 139}, "US/CA");
        addRange(new int[]{300, 379}, "FR");
        addRange(new int[]{380}, "BG");
        addRange(new int[]{383}, "SI");
        addRange(new int[]{385}, "HR");
        addRange(new int[]{387}, "BA");
        addRange(new int[]{400, 440}, "DE");
        addRange(new int[]{450, 459}, "JP");
        addRange(new int[]{460, 469}, "RU");
        addRange(new int[]{471}, "TW");
        addRange(new int[]{474}, "EE");
        addRange(new int[]{475}, "LV");
        addRange(new int[]{476}, "AZ");
        addRange(new int[]{477}, "LT");
        addRange(new int[]{478}, "UZ");
        addRange(new int[]{479}, "LK");
        addRange(new int[]{480}, "PH");
        addRange(new int[]{481}, "BY");
        addRange(new int[]{482}, "UA");
        addRange(new int[]{484}, "MD");
        addRange(new int[]{485}, "AM");
        addRange(new int[]{486}, "GE");
        addRange(new int[]{487}, "KZ");
        addRange(new int[]{489}, "HK");
        addRange(new int[]{490, 499}, "JP");
        addRange(new int[]{500, 509}, "GB");
        addRange(new int[]{520}, "GR");
        addRange(new int[]{528}, "LB");
        addRange(new int[]{529}, "CY");
        addRange(new int[]{531}, "MK");
        addRange(new int[]{535}, "MT");
        addRange(new int[]{539}, "IE");
        addRange(new int[]{540, 549}, "BE/LU");
        addRange(new int[]{560}, "PT");
        addRange(new int[]{569}, "IS");
        addRange(new int[]{570, 579}, "DK");
        addRange(new int[]{590}, "PL");
        addRange(new int[]{594}, "RO");
        addRange(new int[]{599}, "HU");
        addRange(new int[]{600, 601}, "ZA");
        addRange(new int[]{603}, "GH");
        addRange(new int[]{608}, "BH");
        addRange(new int[]{609}, "MU");
        addRange(new int[]{611}, "MA");
        addRange(new int[]{613}, "DZ");
        addRange(new int[]{616}, "KE");
        addRange(new int[]{618}, "CI");
        addRange(new int[]{619}, "TN");
        addRange(new int[]{621}, "SY");
        addRange(new int[]{622}, "EG");
        addRange(new int[]{624}, "LY");
        addRange(new int[]{625}, "JO");
        addRange(new int[]{626}, "IR");
        addRange(new int[]{627}, "KW");
        addRange(new int[]{628}, "SA");
        addRange(new int[]{629}, "AE");
        addRange(new int[]{640, 649}, "FI");
        addRange(new int[]{690, 695}, "CN");
        addRange(new int[]{700, 709}, "NO");
        addRange(new int[]{729}, "IL");
        addRange(new int[]{730, 739}, "SE");
        addRange(new int[]{740}, "GT");
        addRange(new int[]{741}, "SV");
        addRange(new int[]{742}, "HN");
        addRange(new int[]{743}, "NI");
        addRange(new int[]{744}, "CR");
        addRange(new int[]{745}, "PA");
        addRange(new int[]{746}, "DO");
        addRange(new int[]{750}, "MX");
        addRange(new int[]{754, 755}, "CA");
        addRange(new int[]{759}, "VE");
        addRange(new int[]{760, 769}, "CH");
        addRange(new int[]{770}, "CO");
        addRange(new int[]{773}, "UY");
        addRange(new int[]{775}, "PE");
        addRange(new int[]{777}, "BO");
        addRange(new int[]{779}, "AR");
        addRange(new int[]{780}, "CL");
        addRange(new int[]{784}, "PY");
        addRange(new int[]{785}, "PE");
        addRange(new int[]{786}, "EC");
        addRange(new int[]{789, 790}, "BR");
        addRange(new int[]{800, 839}, "IT");
        addRange(new int[]{840, 849}, "ES");
        addRange(new int[]{850}, "CU");
        addRange(new int[]{858}, "SK");
        addRange(new int[]{859}, "CZ");
        addRange(new int[]{860}, "YU");
        addRange(new int[]{865}, "MN");
        addRange(new int[]{867}, "KP");
        addRange(new int[]{868, 869}, "TR");
        addRange(new int[]{870, 879}, "NL");
        addRange(new int[]{880}, "KR");
        addRange(new int[]{885}, "TH");
        addRange(new int[]{888}, "SG");
        addRange(new int[]{890}, "IN");
        addRange(new int[]{893}, "VN");
        addRange(new int[]{896}, "PK");
        addRange(new int[]{899}, "ID");
        addRange(new int[]{900, 919}, "AT");
        addRange(new int[]{930, 939}, "AU");
        addRange(new int[]{940, 949}, "NZ");
        addRange(new int[]{955}, "MY");
        addRange(new int[]{958}, "MO");
    }
    /**
     * Appending to both lists keeps index i of the prefix list paired with index i of the code
     * list.
     */
    public void addRange(int[] ints, String s){
        ((List<int[]>)target).add(ints);
        ((List<String>)data).add(s);
    }
    public ByteString finish() {
        // Throws unless exactly the array length was written. A buffer made with 10 bytes and
        // given only 8 has 2 left, so this throws.
        if (((CodedOutput)target).spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new ArrayByteString((byte[]) data);
    }
    /**
     * Kind 20 is shared with the SurfaceTexture form. This one sets only target, so data stays
     * null, and a null holder is rejected up front.
     */
    public TaggedHolder(SurfaceHolder surfaceHolder) {
        this.kind=20;
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.target=surfaceHolder;
    }
    /**
     * Sets only data, leaving target null, so the two kind 20 forms differ by which field is
     * non-null.
     */
    public TaggedHolder(SurfaceTexture surfaceTexture) {
        this.kind=20;
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.data=surfaceTexture;
    }
    public TaggedHolder(Context context, int mode){
        this.kind=mode;
        // Mode 7 stores Resources and the package name that owns a known string, which
        // getResourceString then uses to look up identifiers. Any other mode stores the Context
        // and registers a ResourceObserver on the Gservices URI; this is the form getInstance
        // builds when the read permission is granted.
        switch(mode){
            case 7:
                Objects.requireNonNull(context, "null reference");
                this.target=context.getResources();
                this.data=context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
            default:
                this.target=context;
                this.data=new ResourceObserver();
                context.getContentResolver().registerContentObserver(GservicesCache.CONTENT_URI, true, (ContentObserver)data);
                break;
        }
    }
    /**
     * Kind 4 keeps the connectivity service and a host name; canResolveHost uses only the host.
     */
    public TaggedHolder(Context context, String host){
        this.kind=4;
        this.target=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.data=host;
    }
    /**
     * Kind 10 supports onUploadComplete, which reads data as the session, and getName, which reads
     * target as the name.
     */
    public TaggedHolder(UploadSession session, String name){
        this.kind=10;
        this.data=session;
        this.target=name;
    }
    /**
     * Both the kind 16 and kind 19 constructors store a ScanImage in target, so every branch
     * returns it.
     */
    public ScanImage getDelegate(){
        switch(kind){
            default:
                return (ScanImage)target;
            case 16:
                return (ScanImage)target;
        }
    }
    /**
     * Kind 14 drives the first branch of dedupeRequest, with data as the request key.
     */
    public TaggedHolder(FirebaseMessaging firebaseMessaging, String str) {
        this.kind=14;
        this.target=firebaseMessaging;
        this.data=str;
    }
    /**
     * Kind 15 is the continuation attached in dedupeRequest; its default branch removes the key
     * once the request settles.
     */
    public TaggedHolder(PendingRequests pendingRequests, String str) {
        this.kind=15;
        this.target=pendingRequests;
        this.data=str;
    }
    /**
     * Kind 13 lets dispatchIntent forward the stored intent to the stored handler.
     */
    public TaggedHolder(IntentHandler handler, Intent intent) {
        this.kind=13;
        this.target=handler;
        this.data=intent;
    }
    public TaggedHolder(IBinder iBinder) throws RemoteException {
        this.kind=6;
        // Exactly one of target (platform Messenger) or data (CompatMessenger) ends up set, chosen
        // by descriptor. Any other descriptor is logged and raises RemoteException; a null
        // descriptor is logged as "Invalid interface descriptor: null" through String.valueOf.
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.target=new Messenger(iBinder);
            this.data=null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.data=new CompatMessenger(iBinder);
            this.target=null;
        } else {
            String descriptor = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", descriptor.length() != 0 ? "Invalid interface descriptor: ".concat(descriptor) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }
    /**
     * data stays null, so getTextClassifier falls back to the system classifier.
     */
    public TaggedHolder(TextView textView) {
        this.kind=1;
        this.target=textView;
    }
    /**
     * Kind 3 supports writeResource and getEncoder: target is the pool, and data is the encoder
     * they delegate to.
     */
    public TaggedHolder(BitmapPool pool, ResourceEncoder encoder) {
        this.kind=3;
        this.target=pool;
        this.data=encoder;
    }
    /**
     * Kind 16 pairs a scan image with a point array.
     */
    public TaggedHolder(ScanImage delegate, Point[] points) {
        this.kind=16;
        this.target=delegate;
        this.data=points;
    }
    /**
     * Kind 19 pairs a scan image with a list.
     */
    public TaggedHolder(ScanImage delegate, List list) {
        this.kind=19;
        this.target=delegate;
        this.data=list;
    }
    /**
     * Kind 8 is the shape call() expects: target is the loader and data is the key.
     */
    public TaggedHolder(TaggedHolder taggedHolder, String str) {
        this.kind=8;
        this.target=taggedHolder;
        this.data=str;
    }
    public TaggedHolder(String str) {
        // Null args mean bindArgs binds nothing; kind is set to 2 by both constructors.
        this(str, (Object[]) null);
        this.kind=2;
    }
    /**
     * Kind 11 names a marker file (target) inside a file store (data).
     */
    public TaggedHolder(String str, FileStore fileStore) {
        this.kind=11;
        this.target=str;
        this.data=fileStore;
    }
    public TaggedHolder(String str, Object[] args) {
        this.kind=2;
        this.target=str;
        this.data=args;
    }
    @Override
    public void bindArgs(SqlProgram statement) {
        Object[] args = (Object[]) this.data;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object obj = args[i];
                i++;
                if (obj == null) {
                    ((FrameworkProgram) statement).program.bindNull(i);
                } else if (obj instanceof byte[]) {
                    ((FrameworkProgram) statement).program.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    ((FrameworkProgram) statement).program.bindDouble(i, (double) ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    ((FrameworkProgram) statement).program.bindDouble(i, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    ((FrameworkProgram) statement).program.bindLong(i, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    ((FrameworkProgram) statement).program.bindLong(i, (long) ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    ((FrameworkProgram) statement).program.bindLong(i, (long) ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    ((FrameworkProgram) statement).program.bindLong(i, (long) ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    ((FrameworkProgram) statement).program.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    ((FrameworkProgram) statement).program.bindLong(i, ((Boolean) obj).booleanValue() ? (long) 1 : (long) 0);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }
    @Override
    public boolean writeResource(Object obj, File file, EncodeOptions options) {
        // The drawable must be a BitmapDrawable. Its bitmap is wrapped with the pool as a
        // BitmapResource, so the stored encoder sees a bitmap resource and not a drawable.
        DrawableResource resource = (DrawableResource) obj;
        return ((ResourceEncoder) this.data).writeResource(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.target), file, options);
    }
    @Override
    public void onUploadComplete(String str, int i, Throwable error, byte[] response, Map<String, List<String>> map) {
        List<Long> list;
        UploadSession session = (UploadSession)data;
        String name = (String)target;
        session.checkWorkerThread();
        session.checkInitialized();
        try {
            byte[] body;
            // A null response counts as empty; the body is used only for the logged size.
            if (response == null) {
                body = new byte[0];
            } else {
                body = response;
            }
            // The batch's row ids are taken over and the session field cleared before either
            // outcome is handled.
            list = session.pendingRowIds;
            session.pendingRowIds = null;
            if ((i != 200 && i != 204) || error != null) {
                session.host.log().verbose.logValues("Network upload failed. Will retry later. code, error", Integer.valueOf(i), error);
                session.host.prefs().lastFailureTime.set(System.currentTimeMillis());
                // 503 and 429 also stamp a backoff time on top of the failure time.
                if (i == 503 || i == 429) {
                    session.host.prefs().lastBackoffTime.set(System.currentTimeMillis());
                }
                session.queueStore().markFailed(list);
                session.updateSchedule();
            } else {
                try {
                    session.host.prefs().lastSuccessTime.set(System.currentTimeMillis());
                    session.host.prefs().lastFailureTime.set(0);
                    session.updateSchedule();
                    session.host.log().verbose.logValues("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(body.length));
                    // All deletions share one transaction: it is marked successful only after
                    // every row is handled, and endTransaction runs either way.
                    session.queueStore().beginTransaction();
                    try {
                        for (Long l : list) {
                            try {
                                QueueStore store = session.queueStore();
                                long longValue = l.longValue();
                                store.checkThread();
                                store.checkReady();
                                SQLiteDatabase database = store.getDatabase();
                                try {
                                    // Each row id must delete exactly one row; any other count is
                                    // raised as an SQLiteException and logged.
                                    if (database.delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    store.log().error.logValue("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                // A failed deletion is forgiven only for ids listed in
                                // retryRowIds. Any other failure leaves the loop before
                                // setTransactionSuccessful, so endTransaction discards the batch
                                // and the catch below disables upload.
                                List<Long> retryIds = session.retryRowIds;
                                if (retryIds == null || !retryIds.contains(l)) {
                                    throw e2;
                                }
                            }
                        }
                        session.queueStore().setTransactionSuccessful();
                    } finally {
                        session.queueStore().endTransaction();
                    }
                    session.retryRowIds = null;
                    // With a connection and more queued data the next batch starts at once.
                    // Otherwise the next upload time is cleared to -1 and the schedule recomputed.
                    if (session.networkMonitor().isConnected() && session.hasPendingUploads()) {
                        session.uploadPending();
                    } else {
                        session.nextUploadTime = -1;
                        session.updateSchedule();
                    }
                    // A fully handled success clears any earlier disable stamp.
                    session.uploadDisabledAt = 0;
                } catch (SQLiteException e3) {
                    session.host.log().error.logValue("Database error while trying to delete uploaded bundles", e3);
                    // The elapsedRealtime stamp records when upload was disabled after a database
                    // error.
                    session.uploadDisabledAt = SystemClock.elapsedRealtime();
                    session.host.log().verbose.logValue("Disable upload, time", Long.valueOf(session.uploadDisabledAt));
                }
            }
            session.uploading = false;
            session.onUploadFinished();
        } catch (Throwable failure) {
            session.uploading = false;
            session.onUploadFinished();
            throw failure;
        }
    }
    @Override
    public void dispatchIntent(Request task) {
        ((IntentHandler)target).handle((Intent) data);
    }
    @Override
    public Object parseJson(Object input) {
        JsonInput body = (JsonInput) input;
        JsonReader jsonReader = ((JsonFactory) target).newReader(body.charStream());
        try {
            Object result = ((JsonAdapter) data).read(jsonReader);
            // After one value is read the stream must be at END_DOCUMENT, so input like {}{}
            // throws. The finally block closes the body on success and failure alike.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonParseException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
    @Override
    public void onFailure(Exception exception) {
        ResultCallback callback = (ResultCallback) this.target;
        ResponseData response = (ResponseData) this.data;
        Task task = TransportSettings.DEFAULT;
        if (exception != null) {
            callback.setException(exception);
        } else {
            callback.setResult(response);
        }
    }
    @Override
    public Object readGservice(String str) {
        String value = null;
        if (this.target != null) {
            try {
                value = (String) ViewModelScope.execute(new TaggedHolder(this, str));
            } catch (SecurityException e) {
                String key = String.valueOf(str);
                Log.e("GservicesLoader", key.length() != 0 ? "Unable to read GServices for: ".concat(key) : new String("Unable to read GServices for: "), e);
            } catch (IllegalStateException e2) {
                String key = String.valueOf(str);
                Log.e("GservicesLoader", key.length() != 0 ? "Unable to read GServices for: ".concat(key) : new String("Unable to read GServices for: "), e2);
            }
        }
        return value;
    }
    public TaggedHolder(JsonFactory factory, JsonAdapter adapter) {
        this.kind=22;
        this.target=factory;
        this.data=adapter;
    }
    /**
     * Shared Gservices instance, created lazily by getInstance and cleared by release.
     */
    public static TaggedHolder instance;
    /**
     * Unregisters only when the instance holds both a Context and an observer; the inert fallback
     * has neither. Clearing the field makes the next getInstance build a fresh instance and check
     * the permission again.
     */
    public static synchronized void release() {
        if (instance != null) {
            Context context = (Context) instance.target;
            if (context != null && ((ContentObserver)instance.data) != null) {
                context.getContentResolver().unregisterContentObserver(
                        (ContentObserver) ((ContentObserver)instance.data));
            }
        }
        instance = null;
    }
    public static TaggedHolder getInstance(Context context){
        synchronized (TaggedHolder.class){
            if(instance==null){
                // With the permission the Context-based reader (mode 0) is built. Without it an
                // inert kind 0 holder is built, whose null fields make readGservice return null.
                boolean hasPermission =
                        ViewModelScope.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == PackageManager.PERMISSION_GRANTED;
                instance=hasPermission
                        ?new TaggedHolder(context, 0)
                        :new TaggedHolder(0, (android.support.v4.media.a_2) null);
            }
            return instance;
        }
    }
    // Writes the low 32 bits of the value, big-endian
    public static void writeInt(DataOutputStream dataOutputStream, long value) throws IOException {
        // For 0x100000102 the bytes are 00 00 01 02: bits above 32 are dropped.
        dataOutputStream.writeByte((int) (value >>> 24) & 255);
        dataOutputStream.writeByte((int) (value >>> 16) & 255);
        dataOutputStream.writeByte((int) (value >>> 8) & 255);
        dataOutputStream.writeByte((int) value & 255);
    }
    public String getResourceString(String key) {
        // getIdentifier returns 0 when no string of that name exists in the stored package, and
        // that case is turned into null.
        int resId = ((Resources)target).getIdentifier(key, "string", ((String)data));
        return resId==0?null:((Resources)target).getString(resId);
    }
    public File getMarkerFile() {
        // The marker's name is target, inside the file store's files directory.
        return new File(((FileStore)data).getFilesDir(), ((String)target));
    }
    public boolean createMarkerFile() {
        try {
            // createNewFile returns false when the marker already exists, and an IOException is
            // logged and also gives false.
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String)target), e);
            return false;
        }
    }
    @Override
    public com.bumptech.glide.load.c_2 getEncoder(EncodeOptions options) {
        // Needs a kind 3 instance; it delegates to the stored encoder.
        return ((ResourceEncoder) this.data).getEncoder(options);
    }
    public TextClassifier getTextClassifier() {
        // An explicitly stored classifier wins. Otherwise the TextView's context supplies the
        // system one, and NO_OP is used when that service is unavailable.
        if ((TextClassifier) this.data != null) {
            return (TextClassifier) this.data;
        }
        TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) target).getContext().getSystemService(TextClassificationManager.class);
        return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
    }
    public TaggedHolder(RowBounds bounds){
        this.kind=18;
        // Copies the bounds and makes one slot per row from start to end. For start 10 and end 14
        // there are 5 slots, and key 12 maps to index 2.
        this.target=new RowBounds(bounds);
        this.data=new android.support.v4.media.session.b_2[bounds.end - bounds.start + 1];
    }
    // Returns the entry for the key, or the nearest non-empty one within four slots
    public android.support.v4.media.session.b_2 getSlot(int key) {
        // The key must lie between start and end, or this first read goes outside the array.
        android.support.v4.media.session.b_2 result =
                ((android.support.v4.media.session.b_2[])data)[toIndex(key)];
        if (result != null) {
            return result;
        }
        // Distances 1 to 4 are tried in turn, lower neighbour before upper, so a tie goes to the
        // lower index, and indexes outside the array are skipped. With start 10 and only indexes 0
        // and 4 filled, key 12 checks 2, then 1 and 3, then 0, and returns index 0.
        for (int i = 1; i < 5; i++) {
            int index = toIndex(key) - i;
            if (index >= 0) {
                result = ((android.support.v4.media.session.b_2[])data)[index];
                if (result != null) return result;
            }
            index = toIndex(key) + i;
            if (index < ((android.support.v4.media.session.b_2[])data).length) {
                result = ((android.support.v4.media.session.b_2[])data)[index];
                if (result != null) return result;
            }
        }
        return null;
    }
    public int toIndex(int key) {
        // Offset of the key from the first row; valid results run from 0 to the slot count minus
        // 1.
        return key-((RowBounds)target).start;
    }
    @Override
    public String toString() {
        // Kind 18 prints one line per slot: its index, then the f and e fields, or blanks for an
        // empty slot. The Formatter is closed in finally even though the text has been taken.
        switch(kind){
            case 18:
                Formatter formatter = new Formatter();
                try {
                    int idx = 0;
                    for (android.support.v4.media.session.b_2 route : ((android.support.v4.media.session.b_2[])data)) {
                        if (route == null) {
                            formatter.format("%3d:    |   %n", idx++);
                        } else {
                            formatter.format("%3d: %3d|%3d%n", idx++, route.f, route.e);
                        }
                    }
                    return formatter.toString();
                } finally {
                    formatter.close();
                }
            default:
                return super.toString();
        }
    }
    @Override
    public Object dedupeRequest(Request task) {
        // Kind 14 shares one in-flight request per key: under the PendingRequests lock it either
        // joins the stored request or builds a new RPC. The RPC uses the task's result as a
        // string, the app's sender id and scope "*", and it is chained with a kind 15 holder that
        // drops the key when it settles. Level 3 is Log.DEBUG.
        switch(this.kind){
            case 14:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                String key = (String) this.data;
                PendingRequests pendingRequests = firebaseMessaging.f;
                Pair pair = new Pair<>(firebaseMessaging, task);
                Request result;
                synchronized (pendingRequests) {
                    result = (Request) pendingRequests.requests.get(key);
                    if (result != null) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String joined = String.valueOf(key);
                            Log.d("FirebaseMessaging", joined.length() != 0 ? "Joining ongoing request for: ".concat(joined) : new String("Joining ongoing request for: "));
                        }
                    } else {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String created = String.valueOf(key);
                            Log.d("FirebaseMessaging", created.length() != 0 ? "Making new request for: ".concat(created) : new String("Making new request for: "));
                        }
                        FirebaseMessaging messaging = (FirebaseMessaging) pair.first;
                        Request previous = (Request) pair.second;
                        RpcClient rpcClient = messaging.e;
                        result = rpcClient.send(rpcClient.buildRequest((String) previous.getResult(), AppMetadata.senderIdFor(rpcClient.app), "*", new Bundle())).continueWith(pendingRequests.executor, new TaggedHolder(pendingRequests, key));
                        // Storing the chained request, not the raw send, means later callers share
                        // the continuation that removes the key.
                        pendingRequests.requests.put(key, result);
                    }
                }
                return result;
            default:
                // The completion side removes the key so the next call for it starts a new
                // request, and it returns the task unchanged so waiters see the original outcome.
                PendingRequests owner = (PendingRequests) this.target;
                String finishedKey = (String) this.data;
                synchronized (owner) {
                    owner.requests.remove(finishedKey);
                }
                return task;
        }
    }
    public boolean canResolveHost() {
        try {
            // A lookup that throws UnknownHostException, or that yields a null or empty address,
            // is treated as no connectivity and logged as a warning.
            String hostAddress = InetAddress.getByName((String) data).getHostAddress();
            if (hostAddress != null && !hostAddress.equals("")) {
                return true;
            }
            AppLogger.warn("ConnectivityCheck", "Unable to resolve host " + (String) data + ", assuming no connectivity.");
            return false;
        } catch (UnknownHostException e) {
            AppLogger.warn("ConnectivityCheck", "Unknown host " + (String) data + ", assuming no connectivity.");
            return false;
        }
    }
}
