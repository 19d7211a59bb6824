// Stand-in for Realm's Realm class (the code calls it DataTransaction, dyq and Realm): a small
// in-process store of the app's models. Each model has a table; its rows are read and written
// through the project's proxies. Writes happen inside a transaction; each commit saves every table
// to the file the RealmConfig names under the app's files dir (Java serialization), and opening
// the store reads that file back.
package unnamed;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataTransaction extends BaseRealm {
    private static Context applicationContext;
    private static RealmConfig defaultConfig;

    private final File file;
    private final Map<Class<? extends RealmModel>, Table> tables = new LinkedHashMap<>();
    private final RealmSchema schema;
    private final List<Runnable> changeListeners = new ArrayList<>();
    /** The number of the last commit this instance read or wrote. */
    private long commitNumber;

    private DataTransaction(RealmConfig config) {
        this.file = new File(applicationContext.getFilesDir(), config.getName());
        List<OsObjectSchemaInfo> objectSchemas = new ArrayList<>();
        for (Class<? extends RealmModel> clazz : RealmModuleMediator.MODEL_CLASSES) {
            OsObjectSchemaInfo objectSchema = RealmModuleMediator.getExpectedObjectSchemaInfo(clazz);
            objectSchemas.add(objectSchema);
            tables.put(clazz, new Table(this, objectSchema));
        }
        OsSchemaInfo schemaInfo = new OsSchemaInfo(objectSchemas);
        Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
        for (Class<? extends RealmModel> clazz : RealmModuleMediator.MODEL_CLASSES) {
            columnInfos.put(clazz, RealmModuleMediator.createColumnInfo(clazz, schemaInfo));
        }
        this.schema = new RealmSchema(columnInfos);
        readFile();
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setConfig(RealmConfig config) {
        defaultConfig = config;
    }

    /** Opens the store of the default configuration. */
    public static synchronized DataTransaction getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call DataTransaction.init(Context) before opening the store.");
        }
        return new DataTransaction(defaultConfig != null ? defaultConfig : new RealmConfig.Builder().withDefaults().build());
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        Table table = tables.get(RealmModuleMediator.modelClassOf(clazz));
        if (table == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return table;
    }

    /** Starts a write transaction, first catching up with commits of other instances. */
    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        refresh();
        setInTransaction(true);
    }

    /** Saves every table to the file and ends the transaction. */
    public void commitTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        setInTransaction(false);
        writeFile();
        notifyChangeListeners();
    }

    /** Reads the file again when another instance has committed since this one last read it. */
    public void refresh() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("Cannot refresh inside a write transaction.");
        }
        if (storedCommitNumber() != commitNumber) {
            readFile();
            notifyChangeListeners();
        }
    }

    /** Writes a new unmanaged object into its table: insert(object). */
    public void insert(RealmModel object) {
        checkIfValid();
        RealmModuleMediator.insert(this, object, new HashMap<RealmModel, Long>());
    }

    /** Copies an unmanaged object into its table and returns the stored (managed) object. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return RealmModuleMediator.copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /** A query over the objects of one model class. */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        getTable(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /** Deletes every object of one model class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    /** Adds a row under the given primary key and returns its proxy. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKeyColumnIndex(), primaryKeyValue);
        return newProxy(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    /** Same as createObjectInternal. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObjectInternal(clazz, primaryKeyValue, acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E newProxy(Class<E> clazz, Row row, boolean acceptDefaultValue) {
        return newProxy(clazz, row, acceptDefaultValue, Collections.<String>emptyList());
    }

    private <E extends RealmModel> E newProxy(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            return clazz.cast(RealmModuleMediator.newInstance(clazz));
        } finally {
            context.clear();
        }
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void notifyChangeListeners() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private long storedCommitNumber() {
        if (!file.exists()) {
            return 0;
        }
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return in.readLong();
        } catch (IOException e) {
            throw new RealmException("Could not read " + file, e);
        }
    }

    /** Format: the commit number, the table count, then each table's name and contents. */
    @SuppressWarnings("unchecked")
    private void readFile() {
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            long storedCommit = in.readLong();
            int tableCount = in.readInt();
            for (int i = 0; i < tableCount; i++) {
                String name = in.readUTF();
                String[] columns = (String[]) in.readObject();
                List<Object[]> rows = (List<Object[]>) in.readObject();
                for (Table table : tables.values()) {
                    if (table.getName().equals(name)) {
                        table.readFrom(columns, rows);
                        onTableChanged();
                    }
                }
            }
            commitNumber = storedCommit;
        } catch (IOException | ClassNotFoundException e) {
            throw new RealmException("Could not read " + file, e);
        }
    }

    private void writeFile() {
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeLong(commitNumber + 1);
            out.writeInt(tables.size());
            for (Table table : tables.values()) {
                out.writeUTF(table.getName());
                table.writeTo(out);
            }
        } catch (IOException e) {
            throw new RealmException("Could not write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new RealmException("Could not replace " + file);
        }
        commitNumber++;
    }
}
