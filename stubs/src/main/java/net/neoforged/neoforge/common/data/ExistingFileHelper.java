// Stand-in for NeoForge's ExistingFileHelper: handed to model providers, checks nothing here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
