// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.facet;

public interface FacetManagerListener {
    default void beforeFacetAdded(Facet facet) {
    }

    default void beforeFacetRemoved(Facet facet) {
    }

    default void beforeFacetRenamed(Facet facet) {
    }

    default void facetAdded(Facet facet) {
    }

    default void facetRemoved(Facet facet) {
    }

    default void facetRenamed(Facet facet, String oldName) {
    }

    default void facetConfigurationChanged(Facet facet) {
    }
}
