/*
 * Gives each thread its own value, made by calling the supplier the first time that thread calls
 * get without having set a value.
 */
package lib.page.core;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier function) {
        this.supplier = function;
    }

    @Override // java.lang.ThreadLocal
    public Object initialValue() {
        return this.supplier.get();
    }
}
