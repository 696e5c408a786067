/* Stand-in: the minified name of Room's Migration. */
package x0

typealias a_2 = androidx.room.migration.Migration
