package environment

/** What the JSON readers and entity creators are handed: where reading errors go. */
class ParsingEnvironment @JvmOverloads constructor(
    @JvmField val logger: ParsingErrorLogger = ParsingErrorLogger.LOG
)
