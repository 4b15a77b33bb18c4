package com.belvelia.solreza.cmru.presentation.u2220.data.datasource

import java.util.Collections
import migration.Migration
import camera.myshoot.db.MyShootSettingDataAccess
import camera.myshoot.db.MyShootSettingDataSource
import room.DatabaseConfiguration
import room.InvalidationTracker
import room.RoomOpenHelper
import roomutil.TableInfo
import schema.CursorUtil
import sqlite.SupportSQLiteOpenHelper
import sqliteframework.FrameworkSQLiteDatabase
import sqliteframework.FrameworkSQLiteOpenHelper

class U2220Database_Impl : U2220Database() {
  // Lazily created in myShootSettingDataSource()
  @Volatile
  @JvmField
  public var myShootSettingDataAccess: MyShootSettingDataAccess? = null

  /**
   * Wraps the validation delegate in a RoomOpenHelper and returns a FrameworkSQLiteOpenHelper for
   * the file "u2220". onValidateSchema is the only callback overridden here, so schema checking is
   * all this delegate adds to the given configuration.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _callback: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate() {
      public override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 12 matches the twelve columns put below. Only id is part of the primary key, at
        // position 1. id, title, isFavorite and usedCount are NOT NULL, and every other column may
        // hold null. No column declares a default value.
        val _columnsMyShootSetting: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsMyShootSetting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("motif", TableInfo.Column("motif", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("bokehTuning", TableInfo.Column("bokehTuning", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("blurTuning", TableInfo.Column("blurTuning", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("creationDate", TableInfo.Column("creationDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("usedCount", TableInfo.Column("usedCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("lastUsedCamera", TableInfo.Column("lastUsedCamera", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("lastUsedLens", TableInfo.Column("lastUsedLens", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("lastUsedDate", TableInfo.Column("lastUsedDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyShootSetting.put("lastUsedCameraParameter",
            TableInfo.Column("lastUsedCameraParameter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyShootSetting: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesMyShootSetting: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMyShootSetting: TableInfo = TableInfo(_columnsMyShootSetting,
            _foreignKeysMyShootSetting, _indicesMyShootSetting)

        // Columns of the table as it exists in the database
        val _existingColumns: Map<String, TableInfo.Column> =
            db.query("PRAGMA table_info(`MyShootSetting`)").use { cursor ->
              if (cursor.columnCount <= 0) {
                // A cursor with no columns gives an empty column map instead of reading through
                // column indexes that do not exist.
                emptyMap()
              } else {
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                buildMap<String, TableInfo.Column> {
                  while (cursor.moveToNext()) {
                    val name: String = cursor.getString(nameIndex)
                    val type: String = cursor.getString(typeIndex)
                    // SQLite reports notnull as 0 or 1, so any nonzero value means NOT NULL. pk is
                    // the column's 1-based position in the primary key and 0 for non-key columns,
                    // which gives 1 for id.
                    val notNull = cursor.getInt(notNullIndex) != 0
                    val primaryKeyPosition = cursor.getInt(pkIndex)
                    val defaultValue: String? = cursor.getString(defaultValueIndex)
                    put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue,
                        TableInfo.CREATED_FROM_DATABASE))
                  }
                }
              }
            }

        // Foreign keys of the table as it exists in the database
        val _existingForeignKeys: Set<TableInfo.ForeignKey> =
            db.query("PRAGMA foreign_key_list(`MyShootSetting`)").use { cursor ->
              val idIndex = cursor.getColumnIndex("id")
              val seqIndex = cursor.getColumnIndex("seq")
              val tableIndex = cursor.getColumnIndex("table")
              val onDeleteIndex = cursor.getColumnIndex("on_delete")
              val onUpdateIndex = cursor.getColumnIndex("on_update")
              val mappings = CursorUtil.readForeignKeyFieldMappings(cursor)
              // Rewinds to before the first row, so the moveToNext loop below visits every row
              // whatever position the mapping read left the cursor at.
              cursor.moveToPosition(-1)
              buildSet<TableInfo.ForeignKey> {
                while (cursor.moveToNext()) {
                  // Only the first row of each foreign key starts a new entry
                  if (cursor.getInt(seqIndex) != 0) {
                    continue
                  }
                  // For a key over two columns, SQLite returns rows with seq 0 and seq 1 under the
                  // same id. Only the seq 0 row reaches here, and filtering the mappings by that
                  // id collects both from/to pairs into one ForeignKey.
                  val id = cursor.getInt(idIndex)
                  val fromColumns = ArrayList<String>()
                  val toColumns = ArrayList<String>()
                  for (mapping in mappings.filter { it.id == id }) {
                    fromColumns.add(mapping.from)
                    toColumns.add(mapping.to)
                  }
                  add(TableInfo.ForeignKey(cursor.getString(tableIndex),
                      cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex),
                      fromColumns, toColumns))
                }
              }
            }

        // Indices of the table as it exists in the database; null when they cannot be read
        val _existingIndices: Set<TableInfo.Index>? =
            db.query("PRAGMA index_list(`MyShootSetting`)").use { cursor ->
              val nameIndex = cursor.getColumnIndex("name")
              val originIndex = cursor.getColumnIndex("origin")
              val uniqueIndex = cursor.getColumnIndex("unique")
              // If index_list lacks any of the name, origin or unique columns, the whole index set
              // becomes null rather than a partial set.
              if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                return@use null
              }
              buildSet<TableInfo.Index> {
                while (cursor.moveToNext()) {
                  // Only indices created by CREATE INDEX statements
                  if ("c" != cursor.getString(originIndex)) {
                    continue
                  }
                  val name: String = cursor.getString(nameIndex)
                  // unique counts only when the value is exactly 1.
                  val unique = cursor.getInt(uniqueIndex) == 1
                  // An index whose details readIndex cannot supply turns the whole result into
                  // null instead of just dropping that index.
                  val index = CursorUtil.readIndex(db, name, unique) ?: return@use null
                  add(index)
                }
              }
            }

        val _existingMyShootSetting: TableInfo = TableInfo(_existingColumns, _existingForeignKeys,
            _existingIndices)
        // Validation fails whenever the expected and found descriptions differ. The message names
        // the entity class, then prints the expected TableInfo and the found one, each on a new
        // line after its label.
        if (! _infoMyShootSetting.equals(_existingMyShootSetting)) {
          return RoomOpenHelper.ValidationResult(
              ("""
              |MyShootSetting(com.belvelia.solreza.cmru.presentation.u2220.data.entities.MyShootSetting).
              | Expected:
              |""".trimMargin() + _infoMyShootSetting + """

              | Found:
              |""".trimMargin() + _existingMyShootSetting), false)
        }
        // Reached only when both descriptions are equal: there is no message and the result is
        // valid.
        return RoomOpenHelper.ValidationResult(null, true)
      }
    }
    val _sqliteConfig: RoomOpenHelper = RoomOpenHelper(config, _callback)
    val _context = config.context
    return FrameworkSQLiteOpenHelper(_context, "u2220", _sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views are registered, so only MyShootSetting is tracked for changes.
    val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "MyShootSetting")
  }

  /**
   * No automatic migrations exist, and the spec map argument is ignored.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Migration> =
      arrayOf<Migration>().asList()

  /**
   * No auto-migration specs are required, matching the empty migration list above.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> =
      HashSet<Class<Any>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Lists MyShootSettingDataSource with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(MyShootSettingDataSource::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun myShootSettingDataSource(): MyShootSettingDataSource {
    // The volatile field is read once into a local, so later calls return without taking the lock.
    val current = myShootSettingDataAccess
    if (current != null) {
      return current
    }
    // The field is checked again under the lock, so two threads racing on the first call still
    // create only one instance. The !! below cannot fail because the field was set under this same
    // lock.
    synchronized(this) {
      if (myShootSettingDataAccess == null) {
        myShootSettingDataAccess = MyShootSettingDataAccess(this)
      }
      return myShootSettingDataAccess!!
    }
  }
}
