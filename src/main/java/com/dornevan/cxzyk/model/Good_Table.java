/*
 * Maps the Good model to the SQLite table `Good` for DBFlow. Static Property objects name its 27
 * columns, and the query strings define table creation, insert, update and delete. The bind
 * methods copy model fields into statement slots or ContentValues in the exact column order of
 * those queries, and loadFromCursor copies a row back into a model by column name. The id column
 * is the auto-incrementing primary key, and update, delete, exists and getPrimaryConditionClause
 * all pick a row by id alone. Because slots are positional, a column added or moved must change in
 * every query string and bind method together.
 */
package com.dornevan.cxzyk.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Generated code from DBFlow.
 */
public final class Good_Table extends ModelAdapter<Good> {

	public final Class<Good> getModelClass() {
		return Good.class;
	}

	/**
	 * Builds a blank Good with the no-argument constructor; its fields keep their defaults until
	 * something such as loadFromCursor sets them.
	 */
	public final Good newInstance() {
		return new Good();
	}

	/**
	 * Each Property is a typed handle on one column of `Good`; queries are built from these, as
	 * id.eq(...) in getPrimaryConditionClause shows.
	 */
	public static final Property<String> gName = new Property<String>(Good.class, "gName");

	public static final Property<String> gDes = new Property<String>(Good.class, "gDes");

	public static final Property<Integer> num = new Property<Integer>(Good.class, "num");

	/**
	 * Typed Long to match the INTEGER PRIMARY KEY AUTOINCREMENT column that identifies each row.
	 */
	public static final Property<Long> id = new Property<Long>(Good.class, "id");

	public static final Property<String> extraCoumen = new Property<String>(Good.class, "extraCoumen");

	public static final Property<String> name = new Property<String>(Good.class, "name");
	
	public static final Property<String> idCard = new Property<String>(Good.class, "idCard");

	public static final Property<String> idImgA_person = new Property<String>(Good.class, "idImgA_person");
		public static final Property<String> idImgB_person = new Property<String>(Good.class, "idImgB_person");
		public static final Property<String> carImgA_person = new Property<String>(Good.class, "carImgA_person");
		public static final Property<String> carImgB_person = new Property<String>(Good.class, "carImgB_person");


public static final Property<String> carInfo = new Property<String>(Good.class, "carInfo");

	public static final Property<String> carName = new Property<String>(Good.class, "carName");

public static final Property<String> carPhone = new Property<String>(Good.class, "carPhone");

	public static final Property<String> carNumber = new Property<String>(Good.class, "carNumber");

public static final Property<String> carArea = new Property<String>(Good.class, "carArea");

	public static final Property<String> idImgA_car = new Property<String>(Good.class, "idImgA_car");

public static final Property<String> idImgB_car = new Property<String>(Good.class, "idImgB_car");

	public static final Property<String> carImgA_car = new Property<String>(Good.class, "carImgA_car");

public static final Property<String> carImgB_car = new Property<String>(Good.class, "carImgB_car");


public static final Property<String> companyName = new Property<String>(Good.class, "companyName");

	public static final Property<String> companyPerson = new Property<String>(Good.class, "companyPerson");

public static final Property<String> companyPhone = new Property<String>(Good.class, "companyPhone");

	public static final Property<String> idImgA_company = new Property<String>(Good.class, "idImgA_company");

public static final Property<String> idImgB_company = new Property<String>(Good.class, "idImgB_company");

	public static final Property<String> carImgA_company = new Property<String>(Good.class, "carImgA_company");

public static final Property<String> carImgB_company = new Property<String>(Good.class, "carImgB_company");



	/**
	 * Lists all 27 columns in the same order as the column lists of getCreationQuery and
	 * getCompiledStatementQuery, with id fourth.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{gName,gDes,num,id,extraCoumen,name,idCard,idImgA_person,idImgB_person,carImgA_person,carImgB_person,carInfo,carName,carPhone,carNumber,carArea,idImgA_car,idImgB_car,carImgA_car,carImgB_car,companyName,companyPerson,companyPhone,idImgA_company,idImgB_company,carImgA_company,carImgB_company};

	/**
	 * Passes the database definition to the base adapter, which owns the link to the database.
	 */
	public Good_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	/**
	 * Hands back the shared static array itself, not a copy.
	 */
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * Resolves a column name to its Property. quoteIfNeeded wraps a bare name in backticks, so
	 * both "gName" and "`gName`" reach case "`gName`". The match is exact and case-sensitive, so
	 * "GName" falls to default.
	 */
	public final Property getProperty(String columnName) {
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`gName`" :  {
				return  gName;
			}
			case "`gDes`" :  {
				return  gDes;
			}
			case "`num`" :  {
				return  num;
			}
			case "`id`" :  {
				return  id;
			}
			case "`extraCoumen`" :  {
				return  extraCoumen;
			}
			case "`name`" :  {
				return  name;
			}
			case "`idCard`" :  {
				return  idCard;
			}
			case "`idImgA_person`" :  {
				return  idImgA_person;
			}
			case "`idImgB_person`" :  {
				return  idImgB_person;
			}
			case "`carImgA_person`" :  {
				return  carImgA_person;
			}
							case "`carImgB_person`" :  {
					return  carImgB_person;
				}
				case "`carInfo`" :  {
					return  carInfo;
				}
				case "`carName`" :  {
					return  carName;
				}
				case "`carPhone`" :  {
					return  carPhone;
				}
				case "`carNumber`" :  {
					return  carNumber;
				}
				case "`carArea`" :  {
					return  carArea;
				}
				case "`idImgA_car`" :  {
					return  idImgA_car;
				}
				case "`idImgB_car`" :  {
					return  idImgB_car;
				}
				case "`carImgA_car`" :  {
					return  carImgA_car;
				}
				case "`carImgB_car`" :  {
					return  carImgB_car;
				}
				case "`companyName`" :  {
					return  companyName;
				}
				case "`companyPerson`" :  {
					return  companyPerson;
				}
				case "`companyPhone`" :  {
					return  companyPhone;
				}
				case "`idImgA_company`" :  {
					return  idImgA_company;
				}
				case "`idImgB_company`" :  {
					return  idImgB_company;
				}
				case "`carImgA_company`" :  {
					return  carImgA_company;
				}
				case "`carImgB_company`" :  {
					return  carImgB_company;
				}




		// An unknown name throws IllegalArgumentException instead of returning null, so a wrong
		// column fails at once.
		default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	/**
	 * Returned already backtick-quoted, in the same form the query strings use.
	 */
	public final String getTableName() {
		return "`Good`";
  }

	/**
	 * Stores a generated key on the model; longValue() accepts whatever Number subtype the caller
	 * passes, e.g. an Integer 7 becomes 7L.
	 */
	public final void updateAutoIncrement(Good model, Number id) {
		model.id = id.longValue();
	}

	public final Number getAutoIncrementingId(Good model) {
		return model.id;
	}

	/**
	 * Unquoted, unlike the backticked names in getProperty and the SQL strings.
	 */
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	/**
	 * Of the two insert forms here, getInsertStatementQuery leaves id out so SQLite assigns it,
	 * and updateAutoIncrement is where a generated key is put back on the model.
	 */
	public final ModelSaver<Good> createSingleModelSaver() {
		return new AutoIncrementModelSaver<Good>();
	}

  /**
   * IF NOT EXISTS makes this a no-op when the table already exists, so a later column change is
   * not applied to an existing table by this query. AUTOINCREMENT makes SQLite hand out increasing
   * keys from 1 and not reuse deleted ones. num is the only other non-TEXT column.
   */
  public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `Good`(`gName` TEXT, `gDes` TEXT, `num` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `extraCoumen` TEXT, `name` TEXT, `idCard` TEXT, `idImgA_person` TEXT, `idImgB_person` TEXT, `carImgA_person` TEXT, `carImgB_person` TEXT, `carInfo` TEXT, `carName` TEXT, `carPhone` TEXT, `carNumber` TEXT, " +
				"`carArea` TEXT, `idImgA_car` TEXT, `idImgB_car` TEXT, `carImgA_car` TEXT, `carImgB_car` TEXT, `companyName` TEXT, `companyPerson` TEXT, `companyPhone` TEXT, `idImgA_company` TEXT, `idImgB_company` TEXT, `carImgA_company` TEXT, `carImgB_company` TEXT)";
	}

	/**
	 * Binds the 26 non-id columns to slots start+1 through start+26 in the column order of
	 * getInsertStatementQuery. With start 0, gName is ?1 and carImgB_company is ?26;
	 * bindToStatement passes 1, moving every value one slot right. bindStringOrNull binds SQL NULL
	 * for a null string.
	 */
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Good model,int start) {
		sqLiteStatement.bindStringOrNull(start + 1, model.gName);
		sqLiteStatement.bindStringOrNull(start + 2, model.gDes);
		// num goes in as an integer, matching its INTEGER column.
		sqLiteStatement.bindLong(start + 3, model.num);
								// Slot start+4 goes to extraCoumen because id has no slot in this
								// layout.
								sqLiteStatement.bindStringOrNull(start + 4, model.extraCoumen);
		sqLiteStatement.bindStringOrNull(start + 5, model.name);
		sqLiteStatement.bindStringOrNull(start + 6, model.idCard);
		sqLiteStatement.bindStringOrNull(start + 7, model.idImgA_person);
				sqLiteStatement.bindStringOrNull(start + 8, model.idImgB_person);
						sqLiteStatement.bindStringOrNull(start + 9, model.carImgA_person);
						sqLiteStatement.bindStringOrNull(start + 10, model.carImgB_person);

		sqLiteStatement.bindStringOrNull(start + 11, model.carInfo);
		sqLiteStatement.bindStringOrNull(start + 12, model.carName);
		sqLiteStatement.bindStringOrNull(start + 13, model.carPhone);
		sqLiteStatement.bindStringOrNull(start + 14, model.carNumber);
		sqLiteStatement.bindStringOrNull(start + 15, model.carArea);
		sqLiteStatement.bindStringOrNull(start + 16, model.idImgA_car);
				sqLiteStatement.bindStringOrNull(start + 17, model.idImgB_car);
						sqLiteStatement.bindStringOrNull(start + 18, model.carImgA_car);
						sqLiteStatement.bindStringOrNull(start + 19, model.carImgB_car);

		sqLiteStatement.bindStringOrNull(start + 20, model.companyName);
		sqLiteStatement.bindStringOrNull(start + 21, model.companyPerson);
		sqLiteStatement.bindStringOrNull(start + 22, model.companyPhone);
		sqLiteStatement.bindStringOrNull(start + 23, model.idImgA_company);
		sqLiteStatement.bindStringOrNull(start + 24, model.idImgB_company);
		sqLiteStatement.bindStringOrNull(start + 25, model.carImgA_company);
		sqLiteStatement.bindStringOrNull(start + 26, model.carImgB_company);


	}

	/**
	 * Puts id first and then every other column, giving a full-row ContentValues;
	 * bindToInsertValues alone leaves id out so an insert lets SQLite pick the key.
	 */
	public final void bindToContentValues(ContentValues contentValues, Good model) {
		contentValues.put("`id`", model.id);
		bindToInsertValues(contentValues, model);
	}

	/**
	 * Keys are backtick-quoted column names; a null field is stored as a null value for its column
	 * rather than skipped.
	 */
	public final void bindToInsertValues(ContentValues values, Good model) {
		values.put("`gName`", model.gName);
		values.put("`gDes`", model.gDes);
		values.put("`num`", model.num);
								values.put("`extraCoumen`", model.extraCoumen);
		values.put("`name`", model.name);
		values.put("`idCard`", model.idCard);
		values.put("`idImgA_person`", model.idImgA_person);
				values.put("`idImgB_person`", model.idImgB_person);
						values.put("`carImgA_person`", model.carImgA_person);
						values.put("`carImgB_person`", model.carImgB_person);

		values.put("`carInfo`", model.carInfo);
		values.put("`carName`", model.carName);
		values.put("`carPhone`", model.carPhone);
		values.put("`carNumber`", model.carNumber);
		values.put("`carArea`", model.carArea);
		values.put("`idImgA_car`", model.idImgA_car);
				values.put("`idImgB_car`", model.idImgB_car);
						values.put("`carImgA_car`", model.carImgA_car);
						values.put("`carImgB_car`", model.carImgB_car);

		values.put("`companyName`", model.companyName);
		values.put("`companyPerson`", model.companyPerson);
		values.put("`companyPhone`", model.companyPhone);

				values.put("`idImgA_company`", model.idImgA_company);
						values.put("`idImgB_company`", model.idImgB_company);
						values.put("`carImgA_company`", model.carImgA_company);
						values.put("`carImgB_company`", model.carImgB_company);

	}

	/**
	 * Fills the 27 slots of getCompiledStatementQuery in its order: the offset of 1 places
	 * extraCoumen onward at ?5..?27, then gName, gDes, num and id are bound at ?1..?4.
	 */
	public final void bindToStatement(DatabaseStatement sqLiteStatement, Good model) {
		bindToInsertStatement(sqLiteStatement, model, 1);
		// These four binds must run after the shifted call. That call left gName, gDes and num in
		// ?2..?4. Run in the other order, its writes to ?2..?4 would overwrite gDes, num and id.
		sqLiteStatement.bindStringOrNull(1, model.gName);
		sqLiteStatement.bindStringOrNull(2, model.gDes);
		sqLiteStatement.bindLong(3, model.num);
		sqLiteStatement.bindLong(4, model.id);
	}

	/**
	 * Fills ?1..?27 with the SET list of getUpdateStatementQuery, id included at ?4, and ?28 with
	 * id for the WHERE clause. Both come from model.id, so the key is rewritten with its own
	 * value.
	 */
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Good model) {
		sqLiteStatement.bindStringOrNull(1, model.gName);
		sqLiteStatement.bindStringOrNull(2, model.gDes);
		sqLiteStatement.bindLong(3, model.num);
								sqLiteStatement.bindLong(4, model.id);
		sqLiteStatement.bindStringOrNull(5, model.extraCoumen);
		sqLiteStatement.bindStringOrNull(6, model.name);
		sqLiteStatement.bindStringOrNull(7, model.idCard);
				sqLiteStatement.bindStringOrNull(8, model.idImgA_person);
						sqLiteStatement.bindStringOrNull(9, model.idImgB_person);
								sqLiteStatement.bindStringOrNull(10, model.carImgA_person);
				sqLiteStatement.bindStringOrNull(11, model.carImgB_person);

		sqLiteStatement.bindStringOrNull(12, model.carInfo);
		sqLiteStatement.bindStringOrNull(13, model.carName);
		sqLiteStatement.bindStringOrNull(14, model.carPhone);
		sqLiteStatement.bindStringOrNull(15, model.carNumber);
		sqLiteStatement.bindStringOrNull(16, model.carArea);
		sqLiteStatement.bindStringOrNull(17, model.idImgA_car);
				sqLiteStatement.bindStringOrNull(18, model.idImgB_car);
						sqLiteStatement.bindStringOrNull(19, model.carImgA_car);
				sqLiteStatement.bindStringOrNull(20, model.carImgB_car);

		sqLiteStatement.bindStringOrNull(21, model.companyName);
		sqLiteStatement.bindStringOrNull(22, model.companyPerson);

				sqLiteStatement.bindStringOrNull(23, model.companyPhone);
						sqLiteStatement.bindStringOrNull(24, model.idImgA_company);
						sqLiteStatement.bindStringOrNull(25, model.idImgB_company);
						sqLiteStatement.bindStringOrNull(26, model.carImgA_company);
						sqLiteStatement.bindStringOrNull(27, model.carImgB_company);

						// Slot 28 is the WHERE `id`=? parameter; an unbound slot is NULL in
						// SQLite, and `id`=NULL matches no row.
						sqLiteStatement.bindLong(28, model.id);
	}

	/**
	 * Binds the key to the single placeholder of getDeleteStatementQuery.
	 */
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Good model) {
		sqLiteStatement.bindLong(1, model.id);
	}

	/**
	 * Reads each column by its unquoted name. The OrDefault getters fall back to a default (null
	 * for strings, 0 for num and id) when a column is missing from the cursor or NULL. A cursor
	 * selecting only gName and id therefore leaves every other field at those defaults.
	 */
	public final void loadFromCursor(FlowCursor cursor, Good model) {
		model.gName = cursor.getStringOrDefault("gName");
		model.gDes = cursor.getStringOrDefault("gDes");
		model.num = cursor.getIntOrDefault("num");
		model.id = cursor.getLongOrDefault("id");
		model.extraCoumen = cursor.getStringOrDefault("extraCoumen");
		model.name = cursor.getStringOrDefault("name");
		model.idCard = cursor.getStringOrDefault("idCard");
		model.idImgA_person = cursor.getStringOrDefault("idImgA_person");
		model.idImgB_person = cursor.getStringOrDefault("idImgB_person");
		model.carImgA_person = cursor.getStringOrDefault("carImgA_person");
		model.carImgB_person = cursor.getStringOrDefault("carImgB_person");
		model.carInfo = cursor.getStringOrDefault("carInfo");
		model.carName = cursor.getStringOrDefault("carName");
		model.carPhone = cursor.getStringOrDefault("carPhone");
		model.carNumber = cursor.getStringOrDefault("carNumber");
		model.carArea = cursor.getStringOrDefault("carArea");
		model.idImgA_car = cursor.getStringOrDefault("idImgA_car");
		model.idImgB_car = cursor.getStringOrDefault("idImgB_car");
		model.carImgA_car = cursor.getStringOrDefault("carImgA_car");
		model.carImgB_car = cursor.getStringOrDefault("carImgB_car");
		model.companyName = cursor.getStringOrDefault("companyName");
		model.companyPerson = cursor.getStringOrDefault("companyPerson");
		model.companyPhone = cursor.getStringOrDefault("companyPhone");
		model.idImgA_company = cursor.getStringOrDefault("idImgA_company");
		model.idImgB_company = cursor.getStringOrDefault("idImgB_company");
		model.carImgA_company = cursor.getStringOrDefault("carImgA_company");
		model.carImgB_company = cursor.getStringOrDefault("carImgB_company");
	}

	/**
	 * Returns false without querying when id is 0 or below, values an AUTOINCREMENT key never
	 * takes. Otherwise it counts rows matching getPrimaryConditionClause and is true when that
	 * count is above zero.
	 */
	public final boolean exists(Good model, DatabaseWrapper databaseWrapper) {
		return model.id > 0 && SQLite.selectCountOf()
				.from(Good.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
	}

	/**
	 * The condition is `id` equal to the model's key alone; no other column takes part in
	 * identifying a row.
	 */
	public final OperatorGroup getPrimaryConditionClause(Good model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}

	/**
	 * 26 columns and 26 placeholders with id left out; slot order matches bindToInsertStatement
	 * called with start 0.
	 */
	public final String getInsertStatementQuery() {
		return "INSERT INTO `Good`(`gName`,`gDes`,`num`,`extraCoumen`,`name`,`idCard`,`idImgA_person`,`idImgB_person`,`carImgA_person`,`carImgB_person`,`carInfo`,`carName`,`carPhone`,`carNumber`,`carArea`,`idImgA_car`,`idImgB_car`,`carImgA_car`,`carImgB_car`,`companyName`,`companyPerson`,`companyPhone`,`idImgA_company`,`idImgB_company`,`carImgA_company`,`carImgB_company`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * 27 columns with id fourth; slot order matches bindToStatement.
	 */
	public final String getCompiledStatementQuery(){
		return "INSERT INTO `Good`(`gName`,`gDes`,`num`,`id`,`extraCoumen`,`name`,`idCard`,`idImgA_person`,`idImgB_person`,`carImgA_person`,`carImgB_person`,`carInfo`,`carName`,`carPhone`,`carNumber`,`carArea`,`idImgA_car`,`idImgB_car`,`carImgA_car`,`carImgB_car`,`companyName`,`companyPerson`,`companyPhone`,`idImgA_company`,`idImgB_company`,`carImgA_company`,`carImgB_company`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * 27 SET placeholders plus the WHERE placeholder make 28, the count bindToUpdateStatement
	 * fills.
	 */
	public final String getUpdateStatementQuery() {
		return "UPDATE `Good` SET `gName`=?,`gDes`=?,`num`=?,`id`=?,`extraCoumen`=?,`name`=?,`idCard`=?,`idImgA_person`=?,`idImgB_person`=?,`carImgA_person`=?,`carImgB_person`=?,`carInfo`=?,`carName`=?,`carPhone`=?,`carNumber`=?,`carArea`=?,`idImgA_car`=?,`idImgB_car`=?,`carImgA_car`=?,`carImgB_car`=?,`companyName`=?,`companyPerson`=?,`companyPhone`=?,`idImgA_company`=?,`idImgB_company`=?,`carImgA_company`=?,`carImgB_company`=? WHERE `id`=?";
	}

	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Good` WHERE `id`=?";
	}
}
