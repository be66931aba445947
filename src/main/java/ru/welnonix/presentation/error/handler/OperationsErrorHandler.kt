package ru.welnonix.presentation.error.handler

import ru.welnonix.mvp.model.model_impl.ResourceManager

/**
 * Shows the errors of the profile's own operations (avatar upload, saving the profile) on the
 * profile screen; one instance per screen, apart from the app-wide handler.
 */
class OperationsErrorHandler(resources: ResourceManager) : AppErrorHandler(resources, ErrorArgsConverter(resources))
