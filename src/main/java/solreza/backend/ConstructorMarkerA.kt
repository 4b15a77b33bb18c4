/*
 * Empty class with no members, fields or behaviour.
 */
package solreza.backend

class ConstructorMarkerA
