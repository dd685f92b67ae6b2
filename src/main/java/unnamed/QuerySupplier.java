/*
 * Supplier that runs one read on the execution state's database, using a QueryCallback built from
 * the stored predicate and mode. Mode 0 returns the result as a Boolean, and any other mode
 * returns it as an Iterable.
 */
package unnamed;

public final class QuerySupplier implements ValueSupplier {

    public final int mode;
    public final ExecutionState state;
    public final QueryPredicate predicate;

    @Override
    public final Object get() {
        int i = this.mode;
        QueryPredicate predicate = this.predicate;
        ExecutionState executionState = this.state;
        switch (i) {
            case 0:
                ReadableDatabase crudDatabaseReadable = (ReadableDatabase) executionState.database;
                crudDatabaseReadable.getClass();
                // The callback gets the same mode number as this supplier, so the query and the
                // cast below stay matched. A null result throws at the getClass check.
                Object result = crudDatabaseReadable.read(new QueryCallback(crudDatabaseReadable, predicate, 0));
                result.getClass();
                return (Boolean) result;
            default:
                ReadableDatabase crudDatabaseReadable2 = (ReadableDatabase) executionState.database;
                crudDatabaseReadable2.getClass();
                return (Iterable) crudDatabaseReadable2.read(new QueryCallback(crudDatabaseReadable2, predicate, 1));
        }
    }

    public QuerySupplier(ExecutionState executionState, QueryPredicate predicate, int i) {
        this.mode = i;
        this.state = executionState;
        this.predicate = predicate;
    }
}
