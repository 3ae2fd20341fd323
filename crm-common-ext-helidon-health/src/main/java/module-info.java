/**
 * Open, so reflection-based libraries can reach this module's records at runtime.
 */
open module crm.common.ext.helidon.health {
    exports uk.co.pelmedor.crm.common.ext.helidon.health;
}
