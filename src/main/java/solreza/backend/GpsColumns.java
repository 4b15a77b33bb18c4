/*
 * Defines typed ORM property handles for the stored fields of GpsLocationEntry, each pairing the
 * entity class with its column name string.
 */
package solreza.backend;

import orm.DoubleProperty;
import orm.IntProperty;
import orm.LongProperty;
import orm.ObjectProperty;

public abstract class GpsColumns {
   /**
    * Name strings are passed exactly as given: most are lowercase run-together words, but mapDatum
    * keeps its capital D.
    */
   public static final LongProperty idColumn = new LongProperty(GpsLocationEntry.class, "id");
   public static final DoubleProperty altitudeColumn = new DoubleProperty(GpsLocationEntry.class, "altitude");
   /**
    * Each reference field (altitude, latitude, longitude) is an ObjectProperty kept apart from its
    * Double value column, so value and reference are read separately.
    */
   public static final ObjectProperty altitudeRefColumn = new ObjectProperty(GpsLocationEntry.class, "altituderef");
   public static final IntProperty satellitesColumn = new IntProperty(GpsLocationEntry.class, "satellites");
   public static final DoubleProperty latitudeColumn = new DoubleProperty(GpsLocationEntry.class, "latitude");
   public static final ObjectProperty latitudeRefColumn = new ObjectProperty(GpsLocationEntry.class, "latituderef");
   public static final DoubleProperty longitudeColumn = new DoubleProperty(GpsLocationEntry.class, "longitude");
   public static final ObjectProperty longitudeRefColumn = new ObjectProperty(GpsLocationEntry.class, "longituderef");
   public static final ObjectProperty mapDatumColumn = new ObjectProperty(GpsLocationEntry.class, "mapDatum");
   /**
    * The update time is an ObjectProperty too, so this handle does not fix a numeric or date type
    * for it.
    */
   public static final ObjectProperty updateTimeColumn = new ObjectProperty(GpsLocationEntry.class, "updatetime");
}
