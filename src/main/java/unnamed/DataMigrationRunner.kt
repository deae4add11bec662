/*
 * Runs every migration in the list through SafeForEachRunner with the given migration scope.
 */
package unnamed

import androidx.datastore.core.DataMigration

suspend fun List<DataMigration<Any?>>.runDataMigrations(scope: MigrationScope) {
        SafeForEachRunner.Companion.forEachCollectingErrors(this, scope)
}
