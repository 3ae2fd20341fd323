/**
 * Open, so reflection-based libraries can reach this module's records at runtime.
 */
open module event.management.model {
    exports uk.co.pelmedor.crm.event.management.model;
}
