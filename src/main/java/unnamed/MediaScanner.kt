/*
 * A single class whose four untyped fields take a different role for each constructor, with each
 * method casting them to the types it needs. The roles are an emoji metadata table with a lookup
 * tree, a locked view-model provider, a chain of variable scopes for an interpreter, a
 * per-dimension vector animation spec, a media scanner that records broken videos, and touch and
 * event-handler dispatch. The fields must hold what the called method casts them to. For scanning,
 * scan runs rescanBroken, then the content-provider queries, then the directory walk, and all of
 * these share one set of scanned paths and one collection of directories.
 */
package unnamed

import android.graphics.Typeface
import android.net.Uri
import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer

/**
 * The VectorAnimationSpec methods need the FloatAnimations constructor, which puts the
 * per-dimension animations in videos.
 */
class MediaScanner : VectorAnimationSpec {

	/**
	 * Holds the typeface, the MonitorLock, the read-only name map, the name string, the
	 * DataAccessor, a handler or interop filter, or the cached end-velocity vector, depending on
	 * the role.
	 */
	@JvmField
	var state: Any? = null

	/**
	 * Holds the metadata list, the ModelStore, the parent scope, the URL, the FloatAnimations, the
	 * known video list, the layout coordinates, or the Controller used by evaluateAll.
	 */
	@JvmField
	var videos: Any? = null

	/**
	 * Holds the emoji tree root, the Extras, the local variable map, the value string, the set of
	 * scanned absolute paths, or the cached velocity vector.
	 */
	@JvmField
	var scanedFiles: Any? = null

	/**
	 * Holds the id chars, the ModelFactory, the Controller, the RequestConfig, the broken video
	 * list, the HandlerDispatcher, the DispatchState, or the cached value vector.
	 */
	@JvmField
	var brokenVideos: Any? = null

	// Reads the flatbuffer metadata list (field 6); each item holds its id in field 4 and its codepoints in field 16
	constructor(typeface: Typeface, metadata: EmojiMetadataList) {
		state = typeface
		videos = metadata
		scanedFiles = EmojiNode(1024)
		// A vector field is reached in two hops: the field offset plus the table position gives a
		// slot whose int is a relative offset to the vector, and the vector's first int is its
		// element count. An absent field reads as 0.
		val listOffset = metadata.fieldOffset(6)
		val listLength: Int
		if (listOffset != 0) {
			val vectorPosition = listOffset + metadata.position
			val vectorStart = (metadata.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
			listLength = (metadata.buffer as ByteBuffer).getInt(vectorStart)
		} else {
			listLength = 0
		}
		// Two chars per entry, because Character.toChars writes a surrogate pair for supplementary
		// ids at index * 2. A BMP id fills only the first slot.
		brokenVideos = CharArray(listLength * 2)
		// This repeats the read above, so count equals listLength.
		val countOffset = metadata.fieldOffset(6)
		val count: Int
		if (countOffset != 0) {
			val vectorPosition = countOffset + metadata.position
			val vectorStart = (metadata.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
			count = (metadata.buffer as ByteBuffer).getInt(vectorStart)
		} else {
			count = 0
		}
		for (index in 0 until count) {
			val emoji = EmojiMetadata(this, index)
			val idItem = emoji.item()
			val idOffset = idItem.fieldOffset(4)
			Character.toChars(
				if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
				brokenVideos as CharArray,
				index * 2
			)
			val lengthItem = emoji.item()
			val lengthOffset = lengthItem.fieldOffset(16)
			val codepointsLength: Int
			if (lengthOffset != 0) {
				val vectorPosition = lengthOffset + lengthItem.position
				val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
				codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
			} else {
				codepointsLength = 0
			}
			// Any entry with no codepoints throws IllegalArgumentException and aborts
			// construction.
			require(codepointsLength > 0) { "invalid metadata codepoint length" }
			val root = scanedFiles as EmojiNode
			val endItem = emoji.item()
			val endOffset = endItem.fieldOffset(16)
			val endLength: Int
			if (endOffset != 0) {
				val vectorPosition = endOffset + endItem.position
				val vectorStart = (endItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
				endLength = (endItem.buffer as ByteBuffer).getInt(vectorStart)
			} else {
				endLength = 0
			}
			// Passes 0 and the last codepoint index, for example 0 and 2 for a three-codepoint
			// entry.
			root.put(emoji, 0, endLength - 1)
		}
	}

	/**
	 * The MonitorLock set here serialises getModel.
	 */
	constructor(store: ModelStore, factory: ModelFactory, extras: Extras) {
		videos = store
		brokenVideos = factory
		scanedFiles = extras
		state = MonitorLock(19)
	}

	/**
	 * A child scope starts with empty local and read-only maps and defers unknown names to parent.
	 */
	constructor(parent: MediaScanner?, controller: Controller) {
		scanedFiles = HashMap<String, Value>()
		state = HashMap<String, Value>()
		videos = parent
		brokenVideos = controller
	}

	constructor(url: URL, config: RequestConfig, name: String, value: String) {
		videos = url
		brokenVideos = config
		state = name
		scanedFiles = value
	}

	constructor(animations: FloatAnimations) {
		videos = animations
	}

	constructor(spec: FloatSpec) : this(FixedAnimations(21, spec))

	/**
	 * Leaves every field null, which the lazy vector caches below test for.
	 */
	constructor()

	/**
	 * Walks outward through parents until a scope holds the name. The root scope throws
	 * IllegalArgumentException when no scope has it.
	 */
	fun lookup(name: String): Value? {
		val values = scanedFiles as HashMap<String, Value>
		if (values.containsKey(name)) {
			return values.get(name)
		}
		val parent = videos as MediaScanner?
		if (parent == null) {
			throw IllegalArgumentException("$name is not defined")
		}
		return parent.lookup(name)
	}

	/**
	 * Returns the longest per-dimension duration, for example 500 ms for dimensions of 300 ms and
	 * 500 ms. An empty vector gives 0.
	 */
	override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
		val size = initialValue.size()
		var duration = 0L
		for (i in 0 until size) {
			duration = Math.max(
				duration,
				(videos as FloatAnimations).get(i).durationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
			)
		}
		return duration
	}

	/**
	 * Accepted inputs are registered at priority -1.
	 */
	fun addInput(input: EventInput) {
		if ((state as HandlerFilter).accepts(input)) {
			(brokenVideos as HandlerDispatcher).register(this, input, -1)
		}
	}

	fun addPriorityInput(input: PriorityEventInput, priority: Int) {
		// Only 0 and 1 are allowed. Other values go to Failures.raise, and nothing is registered.
		if (priority != 1 && priority != 0) {
			Failures.raise("Unsupported priority value: $priority")
			return
		}
		if ((state as HandlerFilter).accepts(input)) {
			(brokenVideos as HandlerDispatcher).register(this, input, priority)
		}
	}

	fun startEvent(input: EventInput, event: NavEvent?) {
		val dispatcher = brokenVideos as HandlerDispatcher
		// Acts only while activePriority is 0, then claims the dispatcher at priority -1 with the
		// handler found for -1.
		if (dispatcher.activePriority == 0) {
			val handler = dispatcher.findHandler(-1)
			dispatcher.activeHandler = handler
			dispatcher.activePriority = -1
			dispatcher.activeInput = input
			if (event != null) {
				if (handler != null) {
					handler.currentEvent = HandlerEvent(event, -1)
					handler.onStart(event)
				}
				// The handler and the event state each get their own HandlerEvent built from the
				// same event.
				dispatcher.eventState.swap(null, HandlerEvent(event, -1))
			}
		}
	}

	fun dispatchTouch(event: TouchEvent, consume: Boolean) {
		val filter = state as InteropFilter
		val changes = event.changes
		// Any change already consumed by someone else turns the whole event into a cancel.
		for (i in 0 until changes.size) {
			if (changes[i].isConsumed()) {
				cancelTouch(event)
				return
			}
		}
		val coordinates = checkNotNull(videos as LayoutCoords?) { "layoutCoordinates not set" }
		// Coordinates are translated from the layout origin to the root, and the lambda gets this
		// object and the filter.
		TouchDispatcher.dispatch(event, coordinates.toRoot(0L), PointerEventLambda(23, this, filter), false)
		// The state is read after dispatch, because the lambda has a reference to this object.
		// Consuming and forwarding happen only while it is still Dispatching.
		if ((brokenVideos as DispatchState?) == DispatchState.Dispatching) {
			if (consume) {
				for (i in 0 until changes.size) {
					changes[i].consume()
				}
			}
			val nativeEvent = event.nativeEvent
			if (nativeEvent != null) {
				// The native event is marked forwarded only when the filter is not intercepting.
				nativeEvent.forwarded = !filter.intercepting
			}
		}
	}

	fun getModel(type: ModelType, key: String): Model {
		var model: Model?
		synchronized(state as MonitorLock) {
			// A stored model is reused only if it is an instance of the requested type. Otherwise
			// a new one is created under the same key.
			model = (videos as ModelStore).models.get(key) as Model?
			if (type.isInstance(model)) {
				val factory = brokenVideos as ModelFactory
				if (factory is SavedStateFactory) {
					val registry = factory.registry
					if (registry != null) {
						StateUtils.attach(model!!, factory.lifecycle, registry)
					}
				}
			} else {
				val extras = MutableExtras(scanedFiles as Extras)
				extras.map.put(ExtrasKeys.MODEL_KEY, key)
				val factory = brokenVideos as ModelFactory
				// Factories that do not implement the newer creation method raise
				// AbstractMethodError, so creation falls back to the class-based variants in turn.
				val created = try {
					factory.createFor(type, extras)
				} catch (e: AbstractMethodError) {
					try {
						factory.createWithExtras(ClassMapping.javaClass(type), extras)
					} catch (e1: AbstractMethodError) {
						factory.createFromClass(ClassMapping.javaClass(type))
					}
				}
				model = created
				// A model replaced under the same key, for example one of another type, is
				// cleared.
				val previous = (videos as ModelStore).models.put(key, created) as Model?
				previous?.clear()
			}
		}
		return model!!
	}

	suspend fun scan() {
		val dataAccessor = state as DataAccessor
		val context = dataAccessor.context
		val analytics = dataAccessor.analytics
		val brokenVideos = this.brokenVideos as ArrayList<Video>
		// The flag file exists after the first scan, so stats are reported once. A failed create
		// is reported, but scanner_first_run stays true and the stats are still sent.
		val scanner_first_run_flag = File(context.filesDir, "flag_scanner_first_run")
		var scanner_first_run = false
		if (!scanner_first_run_flag.exists()) {
			scanner_first_run = true
			try {
				if (!scanner_first_run_flag.createNewFile()) {
					analytics.reportError(RuntimeException("Couldn't create scanner first run flag!"))
				}
			} catch (ioe: IOException) {
				analytics.reportError(ioe)
			}
		}
		val scanTimeStart = System.nanoTime()
		// rescanBroken runs first so known paths are already in the scanned set and their folders
		// are queued before the queries and the directory walk.
		rescanBroken()
		scanUri(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4")
		scanUri(android.provider.MediaStore.Video.Media.INTERNAL_CONTENT_URI, "video/mp4")
		scanUri(android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mp4")
		scanUri(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mp4")
		scanDirectories()
		val totalFiles = (scanedFiles as HashSet<*>).size
		val totalFolders = dataAccessor.scanDirectories.size
		val totalBroken = brokenVideos.size
		// Nanoseconds to milliseconds, for example 2,500,000 ns gives 2 ms.
		val scanTimeMs = (System.nanoTime() - scanTimeStart) / 1000000
		AppLog.log(1, "Scanned $totalFiles files in $totalFolders directories and found $totalBroken new broken videos (time $scanTimeMs ms)")
		if (scanner_first_run) {
			// With 5 broken videos of which 2 are recoverable, the event value is 2 with label
			// "found". With no recoverable videos, the label depends on whether any broken ones
			// exist.
			val brokenToRecover = brokenVideos.mapNotNull { it.diagnose }.filter { it.isRecoverable() }
			AppLog.log(2, "Found ${brokenToRecover.count()} recoverable videos, ${brokenVideos.size} broken in total")
			analytics.event(brokenToRecover.count().toLong(), "stats", "detected videos", if (brokenToRecover.isNotEmpty()) "found" else if (brokenVideos.isNotEmpty()) "not recoverable" else "not found")
			// Sends one event per diagnose with its count.
			val diags = brokenVideos.mapNotNull { it.diagnose }.groupingBy { it }.eachCount()
			diags.forEach { (diag, count) -> analytics.event(count.toLong(), "stats", "detected diagnose", diag.name) }
		}
	}

	suspend fun scanUri(contentUri: Uri, mimeType: String) {
		val dataAccessor = state as DataAccessor
		val context = dataAccessor.context
		val analytics = dataAccessor.analytics
		AppLog.log(1, "Scanning uri $contentUri")
		try {
			val projection = arrayOf(
				android.provider.MediaStore.Video.Media._ID,  // 0
				android.provider.MediaStore.Video.Media.DATA, // 1
				android.provider.MediaStore.Video.Media.DISPLAY_NAME, // 2
				android.provider.MediaStore.Video.Media.DATE_ADDED // 3
			)
			try {
				// Only rows of the given MIME type are returned, with the four columns indexed as
				// noted.
				context.contentResolver.query(
					contentUri,
					projection,
					"${android.provider.MediaStore.Video.Media.MIME_TYPE} = ?",
					arrayOf(mimeType),
					null
				)?.use {
					while (it.moveToNext()) {
						val contentId = android.content.ContentUris.withAppendedId(contentUri, it.getLong(0))
						// Rows without a file path are skipped.
						val fileName = it.getString(1) ?: continue
						val file = File(fileName)
						val title = it.getString(2)
						var dateAdded = it.getLong(3)
						// A missing date falls back to the file time in seconds, for example 5,000
						// ms gives 5.
						if (dateAdded <= 0) {
							dateAdded = file.lastModified() / 1000 // milliseconds -> seconds
						}
						scanFile(contentId, file, title, dateAdded)
						// Each file's folder is queued so scanDirectories later picks up files the
						// provider did not list.
						file.parent?.let { parent -> dataAccessor.scanDirectories.add(parent) }
					}
				} ?: AppLog.log(2, "Query returned null: $contentUri")
			} catch (secex: SecurityException) {
				// SecurityException is a RuntimeException, so it is caught here first and only
				// logged. Other runtime errors reach the outer handler and are also reported.
				AppLog.log(4, "SecurityException reading uri $contentUri")
			}
		} catch (sqle: RuntimeException) {
			AppLog.logException(5, "Error creating cursor", sqle)
			analytics.reportError(sqle)
		}
	}

	suspend fun scanDirectories() {
		val dataAccessor = state as DataAccessor
		// Iterates over a copy of the directory collection. listFiles returns null for unreadable
		// or missing folders, and those are skipped.
		for (item in dataAccessor.scanDirectories.toList()) {
			AppLog.log(1, "Scanning dir $item")
			val dir = File(item)
			dir.listFiles(dataAccessor.videoFileFilter)?.forEach { file ->
				scanFile(Uri.fromFile(file), file, file.name, file.lastModified() / 1000)
			}
		}
	}

	suspend fun scanFile(contentId: Uri, file: File, title: String, dateAdded: Long) {
		val dataAccessor = state as DataAccessor
		// add returns false for a path already seen, so each path is checked once per scanner.
		if ((scanedFiles as HashSet<String>).add(file.absolutePath)) {
			val diagnose = Mp4Validator.check(file)
			// A BAD_FORMAT result counts only for files with a video extension. NOT_BROKEN and
			// REPAIR_RESULT are never recorded.
			if (diagnose != Diagnose.NOT_BROKEN && diagnose != Diagnose.REPAIR_RESULT &&
				(diagnose != Diagnose.BAD_FORMAT || FileTypes.hasVideoExtension(file.name))
			) {
				val video = Video(contentId = contentId, path = file, title = title, size = file.length(), dateAdded = dateAdded, diagnose = diagnose)
				(brokenVideos as ArrayList<Video>).add(video)
				dataAccessor.videoRepository.save(video)
			}
		}
	}

	override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
		// The vector is created once and reused, so each call overwrites the result of the
		// previous one.
		if (scanedFiles == null) {
			scanedFiles = initialVelocity.newVector()
		}
		val velocityVector = scanedFiles as AnimVector
		val size = velocityVector.size()
		for (i in 0 until size) {
			velocityVector.set(
				(videos as FloatAnimations).get(i).velocityFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
				i
			)
		}
		return velocityVector
	}

	suspend fun rescanBroken() {
		val dataAccessor = state as DataAccessor
		val context = dataAccessor.context
		val analytics = dataAccessor.analytics
		val scanedFiles = this.scanedFiles as HashSet<String>
		for (video in videos as List<Video>) {
			val path = video.path
			if (path != null) {
				// Only unrepaired videos are re-checked, but every path is still marked scanned
				// below.
				if (video.status == ProblemStatus.NOT_REPAIRED) {
					val diagnose = Mp4Validator.check(path)
					val fileMissing = (video.diagnose == Diagnose.MISSING_FILE || video.diagnose == Diagnose.EMPTY_FILE)
					// Delete when the file now validates. A still-broken file that was recorded as
					// missing or empty is deleted unless its old content id still returns rows.
					// Other still-broken files are kept.
					val delete =
						if (diagnose != Diagnose.NOT_BROKEN) {
							if (fileMissing) {
								// file is still missing: drop it unless the old content id still resolves
								val oldContentId = video.contentId
								var oldContentValid = false
								if (oldContentId != null) {
									// try to get content count for old content id
									try {
										context.contentResolver.query(oldContentId, null, null, null, null)?.use {
											oldContentValid = it.count > 0
										}
									} catch (sqle: RuntimeException) {
										AppLog.logException(5, "Error creating cursor", sqle)
										analytics.reportError(sqle)
									}
								}
								!oldContentValid
							} else {
								false
							}
						} else {
							true
						}
					if (delete) {
						dataAccessor.videoRepository.delete(video)
					}
				}
				scanedFiles.add(path.absolutePath)
				val dir = path.parent
				if (dir != null) {
					dataAccessor.scanDirectories.add(dir)
				}
			}
			val previousFile = video.previousPath
			// A repaired video whose original file has disappeared is saved back as NOT_REPAIRED.
			if (video.status == ProblemStatus.REPAIRED && previousFile != null && !previousFile.exists()) {
				AppLog.log(4, "Repaired video removed: ${previousFile.absolutePath}")
				analytics.event(0L, "stats", "video list", "external remove")
				dataAccessor.videoRepository.save(video.copy(status = ProblemStatus.NOT_REPAIRED))
			}
		}
	}

	override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
		// Cached in brokenVideos like the velocity cache. Callers get the same vector each time.
		if (brokenVideos == null) {
			brokenVideos = initialValue.newVector()
		}
		val valueVector = brokenVideos as AnimVector
		val size = valueVector.size()
		for (i in 0 until size) {
			valueVector.set(
				(videos as FloatAnimations).get(i).valueFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
				i
			)
		}
		return valueVector
	}

	override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
		// Cached in state and reused across calls.
		if (state == null) {
			state = initialVelocity.newVector()
		}
		val endVelocityVector = state as AnimVector
		val size = endVelocityVector.size()
		for (i in 0 until size) {
			endVelocityVector.set(
				(videos as FloatAnimations).get(i).endVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
				i
			)
		}
		return endVelocityVector
	}

	fun cancelTouch(event: TouchEvent) {
		// A cancel is sent only while dispatching, but the state is reset in every case.
		if ((brokenVideos as DispatchState?) == DispatchState.Dispatching) {
			val coordinates = checkNotNull(videos as LayoutCoords?) { "layoutCoordinates not set" }
			val offset = coordinates.toRoot(0L)
			val filter = state as InteropFilter
			TouchDispatcher.dispatch(event, offset, CancelEventLambda(10, filter), true)
		}
		brokenVideos = DispatchState.NotDispatching
	}

	/**
	 * Returns the last node's result, or UNDEFINED for no nodes. Only expressions and calls go
	 * through the Controller, evaluated in the given scope.
	 */
	fun evaluateAll(scope: MediaScanner, vararg nodes: Instruction): Value {
		var result = Value.UNDEFINED
		for (node in nodes) {
			result = NodeConverter.toValue(node)
			ScopeChecks.verify(scanedFiles as MediaScanner?)
			if (result is ExpressionValue || result is CallValue) {
				result = (videos as Controller).evaluate(scope, result)
			}
		}
		return result
	}

	fun evaluate(value: Value): Value {
		return (brokenVideos as Controller).evaluate(this, value)
	}

	/**
	 * Stops at the first ControlValue and returns it so the caller can act on it. Otherwise the
	 * last result is returned.
	 */
	fun evaluateBlock(list: ValueList): Value {
		var result = Value.UNDEFINED
		val iterator = list.indexIterator()
		while (iterator.hasNext()) {
			val index = iterator.next() as Int
			result = (brokenVideos as Controller).evaluate(this, list.get(index))
			// a control value ends the block early
			if (result is ControlValue) {
				break
			}
		}
		return result
	}

	fun createChild(): MediaScanner {
		// The child shares this scope's Controller.
		return MediaScanner(this, brokenVideos as Controller)
	}

	fun isDefined(name: String): Boolean {
		if ((scanedFiles as HashMap<*, *>).containsKey(name)) {
			return true
		}
		val parent = videos as MediaScanner?
		if (parent != null) {
			return parent.isDefined(name)
		}
		return false
	}

	// Updates the scope that defines the name; names held in state are read-only
	fun assign(name: String, value: Value?) {
		// A name defined only in an ancestor is updated there. Otherwise it is written locally, so
		// assigning an undefined name creates it here.
		val values = scanedFiles as HashMap<String, Value>
		if (!values.containsKey(name)) {
			val parent = videos as MediaScanner?
			if (parent != null && parent.isDefined(name)) {
				parent.assign(name, value)
				return
			}
		}
		// This check runs after delegation, so each scope applies its own read-only names.
		if ((state as HashMap<*, *>).containsKey(name)) {
			return
		}
		if (value == null) {
			values.remove(name)
			return
		}
		values.put(name, value)
	}

	/**
	 * Always writes to this scope and can shadow an ancestor's name. A null value removes the
	 * local entry.
	 */
	fun define(name: String, value: Value?) {
		if ((state as HashMap<*, *>).containsKey(name)) {
			return
		}
		val values = scanedFiles as HashMap<String, Value>
		if (value == null) {
			values.remove(name)
			return
		}
		values.put(name, value)
	}

	companion object {

		@JvmStatic
		fun addHandler(owner: MediaScanner, handler: EventHandler) {
			if ((owner.state as HandlerFilter).accepts(handler)) {
				val dispatcher = owner.brokenVideos as HandlerDispatcher
				require(handler.owner == null) { "Handler '$handler' is already registered with a dispatcher" }
				dispatcher.handlers.addFirst(handler)
				handler.owner = owner
				dispatcher.refresh()
			}
		}
	}

}
