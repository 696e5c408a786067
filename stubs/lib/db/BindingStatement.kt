/* Stand-in: the invented name db.BindingStatement for androidx.sqlite's SupportSQLiteProgram (the bind calls). */
package db

typealias BindingStatement = androidx.sqlite.db.SupportSQLiteProgram
