/*
 * Declares an empty final class that has no fields, constructors or methods of its own.
 */
package br.com.welvitor;

public final class AgentApplication_ComponentTreeDeps {}
