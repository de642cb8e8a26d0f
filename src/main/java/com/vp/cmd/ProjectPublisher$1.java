package com.vp.cmd;

import core.DiagramElement;
import core.ElementLoadHandler;
import core.ModelElement;

/**
 * Loads the model of each diagram element while publishing and unloads it
 * afterwards unless the model is retained.
 */
class ProjectPublisher$1 implements ElementLoadHandler {
  /**
   * Owning publisher, reached only for its shared load service.
   */
  final ProjectPublisher publisher;
  
  ProjectPublisher$1(ProjectPublisher publisher) {
    this.publisher = publisher;
  }
  
  public ModelElement loadElement(DiagramElement elem) {
    // Flags passed as given; the model returned here is later handed to handleResult.
    return publisher.service.loadModel(elem, true, false);
  }
  
  public boolean skipChild(DiagramElement diagramElement, ModelElement child) {
    // Never skips a child, so every model under a diagram element is visited.
    return false;
  }
  
  public void handleResult(DiagramElement elem, ModelElement model) {
    // Unloads right after use to bound memory on large projects; retained models stay loaded.
    if (elem != null && model != null && !model.isRetained())
      publisher.service.unload(elem); 
  }
}
