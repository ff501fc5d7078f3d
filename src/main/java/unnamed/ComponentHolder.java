/*
 * Plain holder of a static companion and two mutable public fields, root and config.
 */
package unnamed;

public final class ComponentHolder {

   public static final ComponentHolderCompanion Companion = new ComponentHolderCompanion();
   public PairingCertificateManager root;
   public ComponentConfig config;
}
