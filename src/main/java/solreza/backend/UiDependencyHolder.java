/*
 * Keeps one ExposureProgramModeGetTask, handed to the constructor, in a final field.
 */
package solreza.backend;

public final class UiDependencyHolder {

	public final ExposureProgramModeGetTask uiDependency;

	public UiDependencyHolder(final ExposureProgramModeGetTask task) {
		uiDependency = task;
	}

}
