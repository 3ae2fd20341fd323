/**
 * Exports the event model package and opens every package to runtime reflection.
 */
open module event.management.model {
    exports uk.co.pelmedor.crm.event.management.model;
}
