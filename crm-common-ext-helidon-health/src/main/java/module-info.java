/**
 * Exports the health package and opens every package to runtime reflection.
 */
open module crm.common.ext.helidon.health {
    exports uk.co.pelmedor.crm.common.ext.helidon.health;
}
